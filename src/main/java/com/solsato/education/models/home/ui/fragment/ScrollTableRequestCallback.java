/*
 * Receives the scroll table request result and posts it to the fragment's handler inside a
 * ScrollTableResponseRunnable, so onResponseSucceed runs on that handler's thread rather than
 * inside this callback.
 */
package com.solsato.education.models.home.ui.fragment;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.education.models.home.network.respmodel.ScrollTableRespModel;

// 滚动表数据请求回调
class ScrollTableRequestCallback implements ResultCallback<ScrollTableRespModel> {
    final HomeFragment homeFragment;
    /**
     * Kept so the response reaches onResponseSucceed paired with the request that produced it.
     */
    final RequestModel requestModel;

    ScrollTableRequestCallback(HomeFragment homeFragment, RequestModel requestModel) {
        this.homeFragment = homeFragment;
        this.requestModel = requestModel;
    }

    @Override
    public void onResult(ScrollTableRespModel respModel) {
        homeFragment.handler.post(new ScrollTableResponseRunnable(this, respModel));
    }
}
