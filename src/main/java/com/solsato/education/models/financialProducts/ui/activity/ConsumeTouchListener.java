/*
 * Touch listener that swallows every touch on its view so the events do not reach what lies behind
 * it.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 页面点击监听，用于屏蔽底部菜单背景的点击事件
 */
class ConsumeTouchListener implements View.OnTouchListener{
    final FinancialProductsDetailsActivity activity;

    ConsumeTouchListener(FinancialProductsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // True for every action, including down, so the view also receives the rest of each
        // gesture.
        return true;
    }
}
