/*
 * Countdown that sets MainActivity.isPreExit back to false when it finishes; onTick does nothing,
 * so only the total duration matters.
 */
package com.solsato.education.models.main.ui.activity;

import android.os.CountDownTimer;

class PreExitTimer extends CountDownTimer {
	final MainActivity activity;
	
	PreExitTimer(MainActivity mainActivity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = mainActivity;
	}

	@Override
	public void onFinish() {
		activity.isPreExit = false;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

}
