/*
 * Receives the broadcast request result and does no work on it directly. It wraps the result in a
 * BroadcastResponseRunnable and posts it to the fragment's handler, so onResponseSucceed runs on
 * that handler's thread.
 */
package com.solsato.education.models.home.ui.fragment;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.education.models.home.network.respmodel.BroadcastRespModel;

// 广播数据请求回调，结果投递到 handler 处理
class BroadcastRequestCallback implements ResultCallback<BroadcastRespModel> {
    final HomeFragment homeFragment;
    /**
     * Kept so the response can be handed back with the request that produced it.
     */
    final RequestModel requestModel;

    BroadcastRequestCallback(HomeFragment homeFragment, RequestModel requestModel) {
        this.homeFragment = homeFragment;
        this.requestModel = requestModel;
    }

    @Override
    public void onResult(BroadcastRespModel respModel) {
        homeFragment.handler.post(new BroadcastResponseRunnable(this, respModel));
    }
}
