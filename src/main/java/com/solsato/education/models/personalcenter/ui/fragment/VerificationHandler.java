/*
 * Updates LoginFragment's verification label on the thread that created this handler. Message 0
 * decrements the static timeCounter and shows it in seconds, while message 1 resets the counter to
 * 120 and restores the get-code text.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class VerificationHandler extends Handler{
	private WeakReference<LoginFragment> fragmentRef;

	public VerificationHandler(LoginFragment fragment){
		fragmentRef=new WeakReference<LoginFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragmentRef.get(). mGetVerificationTv.setText("(" + (-- LoginFragment.timeCounter) + ")秒");
			break;
		case 1:
			 LoginFragment.timeCounter = 120;
			fragmentRef.get(). mGetVerificationTv.setText("获取验证码");
			break;
		}
	}
}
