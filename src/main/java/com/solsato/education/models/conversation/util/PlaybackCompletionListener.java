/*
 * Bridges MediaPlayer completion to a Handler: when playback finishes it posts a what-200 message
 * to that handler, then releases the player.
 */
package com.solsato.education.models.conversation.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

/**
 * 语音播放完毕后向handler发送一个what为200的消息
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final Handler handler;

	PlaybackCompletionListener(final Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onCompletion(final MediaPlayer mp) {
		// obtainMessage binds the message to this handler, so sendToTarget delivers it there.
		final Message message = handler.obtainMessage();
		message.what = 200;
		message.sendToTarget();
		mp.release();
	}
}
