/*
 * Passes the index reported by an IndexSelectListener source unchanged to the activity's
 * showSelectWindow.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.education.models.financialProducts.ui.view.IndexSelectListener;

//筛选窗口点击回调
class SelectWindowCallback2 implements IndexSelectListener {
    final FinancialProductsActivity activity;

    SelectWindowCallback2(FinancialProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.showSelectWindow(index);
    }
}
