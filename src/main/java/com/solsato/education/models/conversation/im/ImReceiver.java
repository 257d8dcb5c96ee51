/*
 * Dispatches IM commands that arrive as broadcasts to the owning IMLoginManager, choosing the
 * action by the integer extra "im_function_status" and reading that action's parameters from the
 * other extras. Login requests start a connection only while the shared ImClient reports no
 * connection. Message, history and read-mark requests are built by ImMessageFactory and passed to
 * owner.deliverMessage. After the switch, broadcasts with the action "im_alarm_connect_action" run
 * a periodic check that logs in again with the stored user id. The last user id and class type are
 * kept in fields shared across calls.
 */
package com.solsato.education.models.conversation.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.network.respmodel.ContactsModel;

/**
 * Every branch goes through owner, either its context or its methods, so the receiver must be
 * built with a non-null manager.
 */
public class ImReceiver extends BroadcastReceiver {
	final IMLoginManager owner;

	public ImReceiver(IMLoginManager owner) {
		this.owner = owner;
	}

	/**
	 * Last user id read by the login, message-list or history branches. The send-message and
	 * read-mark branches declare a local userId that shadows this field, so those branches leave
	 * it unchanged.
	 */
	private String userId;
	/**
	 * Class type taken from the most recent history or read-mark request.
	 */
	private String classType;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The status code selects one branch, and that branch reads only its own extras, so each
		// sender must supply the keys its branch expects.
		switch (intent.getExtras().getInt("im_function_status")) {
		case ImModel.IM_LOGIN:
			userId = intent.getExtras().getString("im_user_id");
			// 如果client不在连接状态,尝试进行连接
			if (!ImClient.getInstance(owner).isConnected()) {
				if (IMLoginManager.debugLog)
					CrashLogger.logDebug("mytest", "IM_LOGIN  ===   run");
				// Only the user id comes from the broadcast; the password is read from the static
				// ImClient.password.
				owner.connect(owner.context, userId,
						ImClient.password);
			}
			break;
		case ImModel.IM_SEND_MESSAGE: {
			String userId = intent.getExtras().getString("im_message_to_user");
			String data = intent.getExtras().getString("im_message");
			owner.deliverMessage(userId, data);
			break;
		}
		// LoginTask broadcasts 5004 after every successful login. The welcome message is stored
		// before the status and detail messages are delivered, and the contact list refresh goes
		// out last.
		case ImModel.IM_SEND_MESSAGE_LIST_REQ: {
			userId = intent.getExtras().getString("im_user_id");
			owner.insertWelcomeMessage();
			owner.deliverMessage(userId,
					ImMessageFactory.buildUnreadChatsRequest(userId));
			owner.deliverMessage(userId,
					ImMessageFactory.buildUnreadNoticesRequest(userId));
			// 通知联系人列表界面刷新
			Intent mIntent = new Intent();
			mIntent.setAction("contact_list_refresh");
			owner.context.sendBroadcast(mIntent);
			break;
		}
		case ImModel.IM_ADD_ROSTER_ITEM: {
			ContactsModel contact = (ContactsModel) intent.getExtras()
					.getSerializable("im_model");
			break;
		}
		case ImModel.IM_REMOVE_ROSTER_ITEM: {
			ContactsModel contact = (ContactsModel) intent.getExtras()
					.getSerializable("im_model");
			// The sender must put a ContactsModel under "im_model", because its user id is read
			// without a null check; only that id is passed on.
			owner.removeContact(contact.getUserId());
			break;
		}
		case ImModel.IM_SEND_MESSAGE_FAILD: {
			owner.context.sendBroadcast(new Intent("com.solsato.education.ACTION_CLOSE_ALL_DIALOG"));
			break;
		}
		case ImModel.IM_QUIT: {
			owner.disconnectClient();
			break;
		}
		case ImModel.IM_STOP_SERVICE: {
			owner.stopReconnecting();
			break;
		}
		case ImModel.IM_GET_HISTORY: {
			userId = intent.getExtras().getString("im_user_id");
			String iVersion = intent.getExtras().getString("im_iversion");
			classType = intent.getExtras().getString("im_class_type");
			// TextUtils.isEmpty treats null and "" alike, so either value falls back to the
			// latest-history request for classType, while a non-empty version such as "12" asks
			// for history from that version.
			if (!TextUtils.isEmpty(iVersion)) {
				owner.deliverMessage(userId, ImMessageFactory
						.buildHistoryRequest(classType, iVersion));
			} else {
				owner.deliverMessage(userId,
						ImMessageFactory.buildLatestHistoryRequest(classType));
			}
			break;
		}
		case ImModel.IM_UPDATE_MESSAGE_STATUS: {
			// The recipient is read from "im_to_user_id", a different key from the other branches.
			String userId = intent.getExtras().getString("im_to_user_id");
			classType = intent.getExtras().getString("im_class_type");
			owner.deliverMessage(userId, ImMessageFactory.buildReadMarkRequest(userId, classType));
			break;
		}
		default:
			break;
		}
		// 定时检查连接状态，未连接时重新登录
		if (TextUtils.equals(intent.getAction(), "im_alarm_connect_action")) {
			if (IMLoginManager.debugLog)
				CrashLogger.logInfo("mytest", "ALARM_CONNECT ==== run");
			// All four conditions must hold: no login yet, a positive stored user id, no live
			// client connection and no reconnect in progress. This keeps the alarm from starting a
			// second login beside one already running.
			if (!ImManager.loggedIn
					&& MainApplication.getUserInfo().getUserInfoId() > 0
					&& !ImClient.getInstance(owner).isConnected()
					&& !ImManager.reconnecting) {
				if (IMLoginManager.debugLog)
					CrashLogger
							.logInfo("mytest", "IM_LOGIN  === ALARM_CONNECT  run");
				// The numeric id is turned into its decimal string before connecting, e.g. 1024
				// becomes "1024".
				owner.connect(owner.context, ""
						+ MainApplication.getUserInfo().getUserInfoId(),
						ImClient.password);
			}
		}
	}
}
