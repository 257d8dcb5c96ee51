/*
 * Receives the result of the parameter request and reposts it to the main thread as a
 * DeliverResponseTask. The task gets this callback, so it can reach both the activity and the
 * originating request model.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;

//参数请求的网络回调
class ParamsCallback implements ResultCallback<FinProductsParamsRespModel> {
    final FinancialProductsActivity activity;
    final RequestModel model;

    ParamsCallback(FinancialProductsActivity activity, RequestModel model) {
        this.activity = activity;
        this.model =  model;
    }

    @Override
    public void onResult(FinProductsParamsRespModel r) {
        // UI线程运行
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A Handler bound to the main looper lets onResult be called from any thread while the
        // delivery still runs on the UI thread.
        mainHandler.post(new DeliverResponseTask(this, r));
    }

}
