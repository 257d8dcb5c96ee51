/*
 * Handles ACTION_UPDATE_NOTIFICATION broadcasts for HomeFragment, which registers it. Each
 * broadcast makes the fragment request notification data again.
 */
package com.solsato.education.models.home.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收新消息通知的receiver
 */
 class NotificationUpdateReceiver extends BroadcastReceiver {

	final HomeFragment fragment;

	NotificationUpdateReceiver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.requestNotificationData();
	}

}
