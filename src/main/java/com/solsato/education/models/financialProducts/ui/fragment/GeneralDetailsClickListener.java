/*
 * Opens the details page for a row in a general-goods category, meaning a type code above the
 * personal code. It asks the fragment to start GeneralProductsDetailsActivity with the product id
 * and the captured type code.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.view.View;

import com.solsato.education.models.financialProducts.network.respmodel.FinHomeItemHotRespModel;
import com.solsato.education.models.financialProducts.ui.activity.GeneralProductsDetailsActivity;

class GeneralDetailsClickListener implements View.OnClickListener {
    final StandardFinancialFragment fragment;
    final FinHomeItemHotRespModel model;
    final String typeCode;

    GeneralDetailsClickListener(final StandardFinancialFragment reference, final FinHomeItemHotRespModel model, final String typeCode) {
        this.fragment = reference;
        this.model = model;
        this.typeCode = typeCode;
    }

    @Override
    public void onClick(View v) {
        fragment.jumpToProductDetailsAty(GeneralProductsDetailsActivity.class, model.getProductId(), typeCode);
    }
}
