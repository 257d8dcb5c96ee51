/*
 * Reacts to Smack connection events by updating shared static flags in ImManager and
 * IMLoginManager and by messaging the handler it was built with. When a connection closes on an
 * error whose message is the stream-conflict text, it sends message what=2 to the handler. Any
 * other error close sets ImManager.reconnecting and records whether the network type reads as
 * "unknown". A successful reconnect clears reconnecting and sets badgeCount to 1, undoing the -1
 * set when the connection closed on error. The other callbacks only log, and only when
 * IMLoginManager.debugLog is on.
 */
package com.solsato.education.models.conversation.im;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;

import org.jivesoftware.smack.ConnectionListener;

public class ConnectionStateListener implements ConnectionListener {

	private Context context;
	private Handler handler;

	public ConnectionStateListener(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void connectionClosed() {
		if (IMLoginManager.debugLog) {
		CrashLogger.info("mytest", "ConnectionListener == connectionClosed");
		}
	}

	@Override
	public void connectionClosedOnError(Exception arg0) {
		// Set before the conflict check, so both branches leave badgeCount at -1 until
		// reconnectionSuccessful sets it to 1.
		ImManager.badgeCount = -1;
		if ("stream:error (conflict)".equals(arg0.getMessage())) {
			Message message = Message.obtain();
			message.what = 2;
			handler.sendMessage(message);
			ImManager.loggedIn = true; // 提示用户异地登陆
		} else {
			// Smack's ReconnectionManager logs in again; the alarm check in ImReceiver waits for it.
			ImManager.reconnecting = true;

			// Records the network state at the moment of disconnect with the same "unknown" test
			// that NetStatusReceiver uses, so networkUnknown matches the moment the link dropped.
			if (NetworkUtils.getNetworkType(context).equals("unknown")) {
				IMLoginManager.getInstance(context).networkUnknown = true;
				if (IMLoginManager.debugLog) {
					CrashLogger.debug("mytest", "NetStatusReceiver  unConnect");
				}

			} else {
				IMLoginManager.getInstance(context).networkUnknown = false;
				if (IMLoginManager.debugLog) {
					CrashLogger.debug("mytest", "NetStatusReceiver  == connect");
				}

			}
		}
		if (IMLoginManager.debugLog) {
		CrashLogger.info("mytest", "ConnectionListener == connectionClosedOnError");
		}
	}

	@Override
	public void reconnectingIn(int arg0) {
		if (IMLoginManager.debugLog) {
		CrashLogger.info("mytest", "ConnectionListener == reconnectingIn");
		}
	}

	@Override
	public void reconnectionFailed(Exception arg0) {
		if (IMLoginManager.debugLog) {
		CrashLogger.info("mytest", "ConnectionListener == reconnectionFailed");
		}
	}

	@Override
	public void reconnectionSuccessful() {
		ImManager.badgeCount = 1;
		ImManager.reconnecting = false;
		if (IMLoginManager.debugLog) {
		CrashLogger.info("mytest", "ConnectionListener == reconnectionSuccessful");
		}

	}

}
