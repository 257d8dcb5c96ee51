/*
 * Receives the bank list response from a network request. It posts the response, together with the
 * request model it was built with, to the main thread as a BankListPostRunnable, which hands both
 * to the activity's onResponseSucceed.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.models.personalcenter.network.respmodel.BankListContentResModel;

/**
 *
 * @类名:BankListCallback
 * @功能描述:网络请求回调
 */
class BankListCallback implements ResultCallback<BankListContentResModel> {

    final BankAndAddressSearchAty activity;
    final RequestModel model;

    BankListCallback(BankAndAddressSearchAty aty, RequestModel requestModel) {
        activity = aty;
        model = requestModel;
    }

    @Override
    public void onResult(BankListContentResModel resModel) {
        Log.e("onFinished", "onFinished");
        // A main-looper Handler makes the activity update its views on the UI thread, whatever
        // thread delivers onResult.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BankListPostRunnable(this, resModel));
    }
}
