/*
 * Handler bound to the main looper, so owner.checkUpdate runs on the UI thread whatever thread
 * sends the message. Only what == 1 is acted on.
 */
package com.solsato.education.bases.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程中处理更新检查的结果：清单解析完成后检查是否需要升级。
 */
class UpdateHandler extends Handler {

	private final UpdateManager owner;

	UpdateHandler(UpdateManager owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what value are silently ignored.
		if (msg.what == 1) {
			owner.checkUpdate();
		}
	}
}
