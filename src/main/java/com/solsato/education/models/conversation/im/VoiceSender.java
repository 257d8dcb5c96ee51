/*
 * Uploads a recorded voice file and reports the result by broadcast. sendVoice clears the
 * cancelled flag and queues a VoiceSendTask on the shared TaskExecutor. The task calls
 * uploadVoice, and the resulting Bundle goes through VoiceHandler, which broadcasts it unless
 * cancelled is set by then.
 */
package com.solsato.education.models.conversation.im;

import android.content.Context;
import android.os.Bundle;

import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;
import com.solsato.education.R;
import com.solsato.education.models.conversation.util.FileUploader;

public class VoiceSender {
	Context context;
	VoiceHandler handler;
	/**
	 * When true, VoiceHandler drops the result instead of broadcasting it.
	 */
	boolean cancelled;
	/**
	 * Duration given to the uploader and added to the result as "itime"; it is fixed for each
	 * sender.
	 */
	private int time;

	public VoiceSender(Context context, int time) {
		this.time = time;
		this.context = context;
		handler = new VoiceHandler(this);
	}

	Bundle uploadVoice(String... params) {
		Bundle b = new Bundle();
		String fileName = params[0];
		String userid = params[1];
		String token = params[2];
		// If the upload throws, the empty Bundle created above is returned, so the result still
		// goes to the handler, without an "itime" entry.
		try {
			b = FileUploader.uploadFile(
					fileName,
					userid,
					token,
					time,
					context.getString(R.string.Url_Server)	+ context.getString(R.string.Url_Conversation_UploadFile),
					".amr");
			 b.putInt("itime", time);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return b;
	};

	public void sendVoice(String path, String userId, String token) {
		cancelled = false;
		TaskExecutor.getInstance().execute(new VoiceSendTask(this, path, userId, token));
	}
}
