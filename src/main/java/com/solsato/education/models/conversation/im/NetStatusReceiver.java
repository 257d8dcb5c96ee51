/*
 * On each broadcast it receives, checks the network type and mirrors it in
 * IMLoginManager.networkUnknown and the ConversationFragment network banner. A type of "unknown"
 * sets the flag and shows the banner; any other type clears the flag and hides the banner. It
 * applies the same test that ConnectionStateListener uses on an error close.
 */
package com.solsato.education.models.conversation.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.models.conversation.ui.fragment.ConversationFragment;

public class NetStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkUtils.getNetworkType(context).equals("unknown")) {
			IMLoginManager.getInstance(context).networkUnknown = true;
			ConversationFragment.setNetTitleVisible();
			if (IMLoginManager.debugLog) {
				CrashLogger.debug("mytest", "NetStatusReceiver  unConnect");
			}

		} else {
			IMLoginManager.getInstance(context).networkUnknown = false;
			ConversationFragment.setNetTitleGone();
			if (IMLoginManager.debugLog) {
				CrashLogger.debug("mytest", "NetStatusReceiver  == connect");
			}

		}
	}

}
