/*
 * Runs on the main thread after ProductsListCallback posts it, delivering the result to the
 * activity's onResponseSucceed.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListRespModel;

class ProductsListRunnable implements Runnable {
    final ProductsListCallback owner;
    final FinProductsListRespModel model;

    ProductsListRunnable(ProductsListCallback owner, FinProductsListRespModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        // owner.model is the original request and model is the response; the third argument is
        // always true here.
        owner.activity.onResponseSucceed(owner.model, model, true);
    }
}
