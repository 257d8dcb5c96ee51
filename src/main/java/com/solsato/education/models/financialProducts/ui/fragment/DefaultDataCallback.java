/*
 * Receives home-screen data loaded from the bundled default file, which the fragment requests when
 * a database read fails. It posts that data to the main thread, where ResponseDispatchRunnable
 * feeds it into the fragment's normal success path together with the original request.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.models.financialProducts.network.respmodel.FinaProductsHomeRespModel;

class DefaultDataCallback implements ResultCallback<FinaProductsHomeRespModel> {
    final StandardFinancialFragment fragment;
    final RequestModel request;
    DefaultDataCallback(final StandardFinancialFragment reference, final RequestModel request) {
        this.fragment = reference;
        this.request = request;
    }

    @Override
    public void onResult(final FinaProductsHomeRespModel data) {
        //这里可以完成在非UI线程中的操作
        Log.e("onFinished", "onFinished");
        // onResult may run off the UI thread, and the fragment then edits views, so the work is
        // handed to the main looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ResponseDispatchRunnable(this, data));
    }
}
