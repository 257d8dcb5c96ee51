/*
 * A CountDownTimer that forwards each tick as message 0 and the finish as message 1 to a
 * VerificationHandler, which makes all the button updates.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.os.CountDownTimer;

class VerificationTimer extends CountDownTimer {
    final VerificationControl owner;
    final VerificationHandler handler;

    VerificationTimer(VerificationControl control, long millisInFuture,
                      long countDownInterval, VerificationHandler handler) {
        super(millisInFuture, countDownInterval);
        this.owner = control;
        this.handler = handler;
    }

    @Override
    public void onFinish() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        handler.sendEmptyMessage(0);
    }
}
