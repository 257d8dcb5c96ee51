/*
 * Sends a "contact_list_refresh" broadcast through MainActivity each time the PopupWindow it
 * listens to is dismissed.
 */
package com.solsato.education.models.main.ui.activity;

import android.content.Intent;
import android.widget.PopupWindow;

class ContactListRefreshListener implements PopupWindow.OnDismissListener {
	final MainActivity activity;

	@Override
	public void onDismiss() { // 广播联系人页刷新
		activity.sendBroadcast(new Intent("contact_list_refresh"));
	}

	ContactListRefreshListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
}
