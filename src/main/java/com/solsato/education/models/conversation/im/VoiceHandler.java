/*
 * Turns upload results into "com.solsato.im.MESSAGE_VOICE" broadcasts. It holds its VoiceSender
 * only weakly, so a queued message does not keep the sender alive.
 */
package com.solsato.education.models.conversation.im;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class VoiceHandler extends Handler {
	private WeakReference<VoiceSender> ownerRef;

	VoiceHandler(VoiceSender owner) {
		ownerRef = new WeakReference<VoiceSender>(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		VoiceSender owner = ownerRef.get();
		// Results are dropped once the sender has been collected or cancelled. msg.obj must be the
		// Bundle from uploadVoice.
		if (owner != null && !owner.cancelled) {
			Intent intent = new Intent("com.solsato.im.MESSAGE_VOICE");
			intent.putExtras((Bundle) msg.obj);
			owner.context.sendBroadcast(intent);
		}
	}
}
