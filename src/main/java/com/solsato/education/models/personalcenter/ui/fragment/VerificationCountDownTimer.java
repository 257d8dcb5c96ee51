/*
 * Drives the verification-code countdown. It posts message 0 to VerificationHandler on each tick
 * and message 1 when the time runs out, and the handler then updates LoginFragment's label and its
 * static counter.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.os.CountDownTimer;

class VerificationCountDownTimer extends CountDownTimer{

    final VerificationHandler handler;
    final LoginFragment fragment;

    VerificationCountDownTimer(LoginFragment fragment, long millisInFuture, long countDownInterval,VerificationHandler handler) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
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
