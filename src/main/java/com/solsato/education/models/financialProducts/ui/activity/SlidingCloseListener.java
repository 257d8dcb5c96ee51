/*
 * Hides the soft keyboard for the activity each time the sliding menu reports that it has closed;
 * the isBaseViewCoverLater flag is not used.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

//滑动菜单关闭后的回调
class SlidingCloseListener implements SlidingMenu.OnCloseListener {
    final FinancialProductsActivity activity;

    SlidingCloseListener(FinancialProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose(boolean isBaseViewCoverLater) {
        DeviceInfoUtils.hideSoftInput(activity);
    }
}
