/*
 * Worker job that performs one send and posts its Boolean result, as a Message obj, to the
 * sender's result handler.
 */
package com.solsato.education.models.conversation.im;

import android.os.Message;

class SendTask implements Runnable {
	final ImMessageSender sender;
	final String toUserId;
	final String msg;
	
	SendTask(ImMessageSender sender, String toUserId, String msg) {
		this.sender = sender;
		this.toUserId = toUserId;
		this.msg = msg;
	}

	@Override
	public void run() {
		Message message = Message.obtain();
		message.obj = sender.sendInBackground(toUserId, msg);
		sender.resultHandler.sendMessage(message);
	}
}
