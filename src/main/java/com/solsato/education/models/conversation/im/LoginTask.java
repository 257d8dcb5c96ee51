/*
 * Performs one login attempt as a Runnable and publishes the result through shared state. On
 * success it tells the UI once for the first login, broadcasts the message-list request that
 * ImReceiver handles, marks ImManager as logged in and no longer reconnecting, sets presence and
 * saves the contact names. On failure it records -1 unless the state is already 1.
 */
package com.solsato.education.models.conversation.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.solsato.education.bases.IdentityConstants;

class LoginTask implements Runnable {
	final IMLoginManager owner;
	private String userId;
	private String password;
	private Context context;

	public LoginTask(IMLoginManager owner, Context context, String userId,
			String password) {
		this.owner = owner;
		this.userId = userId;
		this.password = password;
		this.context = context;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 0;
		// Raised before login is called and lowered at the end, so other code can see that an
		// attempt is in progress.
		owner.loggingIn = true;
		if (ImClient.getInstance(owner).login(this.context, owner.handler,
				userId, password)) {
			// 初次登录时向界面传递信息表示登录成功
			if (IdentityConstants.firstLogin) {
				msg.obj = "登录成功";
				owner.handler.sendMessage(msg);
				IdentityConstants.firstLogin = false;
			}
			Intent i = new Intent();
			i.setAction("com.solsato.education.im.FUNCTION");
			Bundle bundle = new Bundle();
			bundle.putInt("im_function_status", ImModel.IM_SEND_MESSAGE_LIST_REQ);
			bundle.putString("im_user_id", userId);
			i.putExtras(bundle);
			owner.context.sendBroadcast(i);
			ImManager.reconnecting = false;
			ImManager.loginState = 1;
			ImClient.getInstance(owner).setPresence(6002);
			ImManager.getInstance(owner.context).saveContactIds(
					ImClient.getInstance(owner).getContactNames());
		} else {
			// A failed retry does not overwrite state 1 left by an earlier success.
			if (ImManager.loginState != 1) {
				ImManager.loginState = -1;
			}
		}
		owner.loggingIn = false;
	}
}
