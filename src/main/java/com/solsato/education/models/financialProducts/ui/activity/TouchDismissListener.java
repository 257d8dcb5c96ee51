/*
 * On any touch, closes all of the activity's windows through dissMissAllWindow and returns true,
 * so the event is consumed.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.MotionEvent;
import android.view.View;

//隐藏筛选窗口的触屏监听
class TouchDismissListener implements View.OnTouchListener {
    final FinancialProductsActivity activity;

    TouchDismissListener(FinancialProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dissMissAllWindow();
        return true;
    }

}
