package com.solsato.BaseFramework.libraries.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers a receiver of the app's own broadcasts so that other apps can't send to it: from
 * Android 13 as not exported, before that behind the signature permission
 * "&lt;package&gt;.permission.INTERNAL_BROADCAST", which the app's manifest declares and holds.
 */
public final class InternalReceivers {

	public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		return context.registerReceiver(receiver, filter,
				context.getPackageName() + ".permission.INTERNAL_BROADCAST", null);
	}
}
