/*
 * Carries one order confirmation response onto the fragment's handler. It passes the response,
 * with the request model held by its callback, to onResponseSucceed with the flag set to true.
 */
package com.solsato.education.models.home.ui.fragment;

import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;

class OrderConfirmResponseRunnable implements Runnable {
    final OrderConfirmRequestCallback callback;
    final OrderConfirmRespModel respModel;

    OrderConfirmResponseRunnable(OrderConfirmRequestCallback callback, OrderConfirmRespModel respModel) {
        this.callback = callback;
        this.respModel = respModel;
    }

    @Override
    public void run() {
        callback.homeFragment.onResponseSucceed(callback.requestModel, respModel, true);
    }
}
