/*
 * Runs on the main thread and passes default home data to the fragment's onResponseSucceed. It
 * reuses the fragment and request held by the callback, and marks the data as cached.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import com.solsato.education.models.financialProducts.network.respmodel.FinaProductsHomeRespModel;

class ResponseDispatchRunnable implements Runnable {
    final DefaultDataCallback callback;
    final FinaProductsHomeRespModel model;

    ResponseDispatchRunnable(final DefaultDataCallback callback, final FinaProductsHomeRespModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void run() {
        // Passing isCache true means the default data is only applied while the fragment has shown
        // nothing yet.
        callback.fragment.onResponseSucceed(callback.request, model, true);
    }
}
