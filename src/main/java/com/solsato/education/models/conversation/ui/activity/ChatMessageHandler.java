/*
 * Handler for the chat screen: on message code 200 it clears the activity's recording flag and, if
 * the listen animation is running, stops it and shows its first frame; other codes are ignored.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.os.Handler;
import android.os.Message;

/** 处理聊天界面的消息 */
class ChatMessageHandler extends Handler {
	final ChatActivity chatActivity;

	ChatMessageHandler(ChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:// 停止录音动画

			chatActivity.isRecording = false;
			if (chatActivity.listenAnimation != null
					&& chatActivity.listenAnimation.isRunning()) {
				chatActivity.listenAnimation.stop();
				chatActivity.listenAnimation.selectDrawable(0);
			}
			break;
		}
	}
}
