/*
 * Sends one chat message over the ImClient connection away from the calling thread. execute clears
 * the cancelled flag and queues a SendTask on TaskExecutor. The task calls sendInBackground and
 * hands the Boolean result to the SendResultHandler created in the constructor, which broadcasts a
 * failure.
 */
package com.solsato.education.models.conversation.im;

import android.content.Context;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;
import com.solsato.education.models.main.ui.activity.MainActivity;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.packet.Message;

public class ImMessageSender {
	Context context;
	SendResultHandler resultHandler;
	boolean cancelled;
	
	public ImMessageSender(Context context) {
		this.context = context;
		resultHandler = new SendResultHandler(this);
	}
	
	public void execute(String toUserId, String msg) {
		cancelled = false;
		TaskExecutor.getInstance().execute(new SendTask(this, toUserId, msg));
	}
	
	/**
	 * Expects at least two arguments: params[0] is the peer id and params[1] the message body.
	 */
	Boolean sendInBackground(String... params) {
		return sendMessage(params[0], params[1]);
	}
	
	/**
	 * Returns false when the connection is missing or disconnected, when getChatManager throws, or
	 * when the send throws; it returns true only after chat.sendMessage completes.
	 */
	private boolean sendMessage(String toUserId, String msg) {
		boolean result = true;
		if(ImClient.connection != null && ImClient.connection.isConnected()) {
			ChatManager chatManager = null;
			try{
				chatManager = ImClient.connection.getChatManager();
			} catch (Exception e) {
				CrashLogger.logError("ImMessageAsyncTask", Log.getStackTraceString(e));
			}
			if(chatManager != null) {
				// 创建chat新会话
				Chat chat = chatManager.createChat(toUserId + "@" + MainActivity.getVerStringAndImServerURL(context)[1], null);
				Message message = new Message(); 
				message.setBody(msg); 
				try {
					chat.sendMessage(message);
				} catch (Exception e) {
					result = false;
					CrashLogger.logError("ImMessageAsyncTask", Log.getStackTraceString(e));
				} 
			}else {
				result = false;
			}
		}else {
			result = false;
		}
		return result;
	}
}
