/*
 * Carries one broadcast response onto the fragment's handler. It passes the response, with the
 * request model held by its callback, to onResponseSucceed with the flag set to true.
 */
package com.solsato.education.models.home.ui.fragment;

import com.solsato.education.models.home.network.respmodel.BroadcastRespModel;

class BroadcastResponseRunnable implements Runnable {
    final BroadcastRequestCallback callback;
    final BroadcastRespModel respModel;

    BroadcastResponseRunnable(BroadcastRequestCallback callback, BroadcastRespModel respModel) {
        this.callback = callback;
        this.respModel = respModel;
    }

    @Override
    public void run() {
        callback.homeFragment.onResponseSucceed(callback.requestModel, respModel, true);
    }
}
