/*
 * Handles each send result on this handler's looper thread and, when the result is false,
 * broadcasts IM_SEND_MESSAGE_FAILD within the app.
 */
package com.solsato.education.models.conversation.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The no-argument Handler constructor binds to the looper of the thread creating the
 * ImMessageSender, so that thread needs a looper.
 */
public class SendResultHandler extends Handler{
	/**
	 * Weak so that a pending result does not keep the sender alive.
	 */
	private WeakReference<ImMessageSender> senderRef;
	SendResultHandler(ImMessageSender sender) {
		this.senderRef = new WeakReference<>(sender);
	}
	
	@Override
	public void handleMessage(Message msg) {
		ImMessageSender messageSender = senderRef.get();
		if(messageSender == null || messageSender.cancelled) return; // 发送者已被回收或已取消
		if(!(Boolean)msg.obj) {
			// 发送失败，广播通知
			Intent intent = new Intent("com.solsato.education.im.FUNCTION");
			intent.putExtra("im_function_status", ImModel.IM_SEND_MESSAGE_FAILD);
			intent.setPackage(messageSender.context.getPackageName());
			messageSender.context.sendBroadcast(intent);
		}
	}
}
