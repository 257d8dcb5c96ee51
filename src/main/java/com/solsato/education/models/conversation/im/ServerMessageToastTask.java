/*
 * Holds a context and a text fixed at construction and shows them as a short toast when run. It
 * switches threads itself in no way, so whoever executes it chooses the thread.
 */
package com.solsato.education.models.conversation.im;

import android.content.Context;
import android.widget.Toast;

/**
 * 在主线程显示服务器返回的提示信息（消息在Smack线程收到，那里不能直接Toast）
 */
class ServerMessageToastTask implements Runnable {
	final Context context;
	final String msg;

	ServerMessageToastTask(Context context, String msg) {
		this.context = context;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
