/*
 * Runs when ImClient.login's 100 ms retry fires and hands a ReLoginRunnable wrapping itself to
 * TaskExecutor.
 */
package com.solsato.education.models.conversation.im;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;

class ReLoginDelayTask implements Runnable {

	final ImClient manager;
	final Context context;

	ReLoginDelayTask(ImClient xmppManager, Context context) {
		manager = xmppManager;
		this.context = context;
	}

	@Override
	public void run() {
		TaskExecutor.getInstance().execute(new ReLoginRunnable(this));
	}
}
