/*
 * Receives the notification request result and posts it to the fragment's handler inside a
 * NotificationResponseRunnable, so onResponseSucceed runs on that handler's thread rather than
 * inside this callback.
 */
package com.solsato.education.models.home.ui.fragment;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.education.models.home.network.respmodel.NotificationRespModel;

// 通知数据请求回调
class NotificationRequestCallback implements ResultCallback<NotificationRespModel> {
    final HomeFragment homeFragment;
    /**
     * Kept so the response reaches onResponseSucceed paired with the request that produced it.
     */
    final RequestModel requestModel;

    NotificationRequestCallback(HomeFragment homeFragment, RequestModel requestModel) {
        this.homeFragment = homeFragment;
        this.requestModel = requestModel;
    }

    @Override
    public void onResult(NotificationRespModel respModel) {
        homeFragment.handler.post(new NotificationResponseRunnable(this, respModel));
    }
}
