/*
 * Receives product list results and hands them to the main thread through a ProductsListRunnable.
 * That runnable reads this callback's activity and request model fields.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListRespModel;

//产品列表的网络请求回调
class ProductsListCallback implements ResultCallback<FinProductsListRespModel> {
    final FinancialProductsActivity activity;
    final RequestModel model;

    ProductsListCallback(FinancialProductsActivity activity, RequestModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onResult(FinProductsListRespModel r) {
        // Posting through a main-looper Handler keeps the activity's UI updates on the UI thread,
        // whatever thread delivers the result.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ProductsListRunnable(this, r));
    }

}
