/*
 * Opens the details page for a bank product row of the enterprise, personal or foreign categories.
 * It asks the fragment to start FinancialProductsDetailsActivity with the product id and the
 * category type code captured when the row was built.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.view.View;

import com.solsato.education.models.financialProducts.network.respmodel.FinHomeItemHotRespModel;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsDetailsActivity;

class FinancialDetailsClickListener implements View.OnClickListener {
    final StandardFinancialFragment fragment;
    final FinHomeItemHotRespModel model;
    final String typeCode;

    FinancialDetailsClickListener(final StandardFinancialFragment reference, final FinHomeItemHotRespModel model, final String typeCode) {
        this.fragment = reference;
        this.model = model;
        this.typeCode = typeCode;
    }

    @Override
    public void onClick(View v) {
        fragment.jumpToProductDetailsAty(FinancialProductsDetailsActivity.class, model.getProductId(), typeCode);
    }
}
