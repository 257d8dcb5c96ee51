/*
 * Performs one voice upload through VoiceSender.uploadVoice and posts the returned Bundle to the
 * sender's VoiceHandler, which broadcasts it.
 */
package com.solsato.education.models.conversation.im;

import android.os.Message;

class VoiceSendTask implements Runnable {
	final VoiceSender owner;
	final String filePath;
	final String userId;
	final String token;

	VoiceSendTask(VoiceSender owner, String filePath, String userId, String token) {
		super();
		this.owner = owner;
		this.filePath = filePath;
		this.userId = userId;
		this.token = token;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		// The array order must match what uploadVoice reads: path, user id, token.
		msg.obj = owner.uploadVoice(new String[] { filePath, userId, token });
		owner.handler.sendMessage(msg);
	}

}
