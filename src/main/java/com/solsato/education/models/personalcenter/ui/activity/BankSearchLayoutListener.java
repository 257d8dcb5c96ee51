/*
 * Once the search bar has been laid out, copies its measured height onto the confirm button's
 * layout params so both have the same height.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 *
 * @类名:BankSearchLayoutListener
 * @功能描述:使确认按钮高度与搜索栏一致
 */
class BankSearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BankAndAddressSearchAty activity;

    BankSearchLayoutListener(BankAndAddressSearchAty aty) {
        activity = aty;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the resize happens only once. Setting new layout
        // params triggers another layout pass, which would otherwise call this again.
        activity.searchBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) activity.confirmButton.getLayoutParams();
        para.height = activity.searchBar.getHeight();
        activity.confirmButton.setLayoutParams(para);
    }
}
