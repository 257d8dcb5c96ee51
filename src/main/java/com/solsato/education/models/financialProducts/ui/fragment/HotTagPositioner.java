/*
 * Places the rate label of a hot-product banner just right of the middle of its row. The fragment
 * posts it with View.post, so it runs after layout, when the row width is known.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HotTagPositioner implements Runnable {
    final StandardFinancialFragment fragment;
    final TextView textView;
    final View container;

    HotTagPositioner(final StandardFinancialFragment reference, final TextView textView, final View container) {
        this.fragment = reference;
        this.textView = textView;
        this.container = container;
    }

    @Override
    public void run() {
        // setX exists from API 11. Older devices shift the label with a RelativeLayout left
        // margin, so the label's parent must be a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Integer division: for a row 720 px wide, x = 360 + 50 = 410. The margin path below
            // would give 390.
            textView.setX(container.getWidth() / 2 + 50);// 屏幕一半的位置
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView
                    .getLayoutParams();
            params.leftMargin = container.getWidth() / 2 + 30;// 屏幕一半的位置,老式版本
            textView.setLayoutParams(params);
        }
    }
}
