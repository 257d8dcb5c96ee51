/*
 * Runs on the main thread after BankListCallback posts it. It delivers that callback's request
 * model and the bank list response to the activity.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import com.solsato.education.models.personalcenter.network.respmodel.BankListContentResModel;

class BankListPostRunnable implements Runnable {
    final BankListCallback outer;
    final BankListContentResModel model;

    BankListPostRunnable(BankListCallback onFinished, BankListContentResModel bankListContentResModel) {
        outer = onFinished;
        model = bankListContentResModel;
    }

    @Override
    public void run() {
        outer.activity.onResponseSucceed(outer.model, model, false);
    }
}
