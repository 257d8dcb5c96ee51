/*
 * Opens the details page for one bill product when its row is tapped. It asks the owning fragment
 * to launch BillProductsDetailsActivity with the product id of the captured model and the category
 * type code given at construction.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.view.View;

import com.solsato.education.models.financialProducts.network.respmodel.FinHomeItemHotRespModel;
import com.solsato.education.models.financialProducts.ui.activity.BillProductsDetailsActivity;

class BillDetailsClickListener implements View.OnClickListener {
    final StandardFinancialFragment fragment;
    final FinHomeItemHotRespModel model;
    final String typeCode;

    BillDetailsClickListener(final StandardFinancialFragment reference, final FinHomeItemHotRespModel model, final String typeCode) {
        this.fragment = reference;
        this.model = model;
        this.typeCode = typeCode;
    }

    @Override
    public void onClick(View v) {
        // The id is read from the model at click time, so whatever the model holds then is sent.
        fragment.jumpToProductDetailsAty(BillProductsDetailsActivity.class, model.getProductId(), typeCode);
    }
}
