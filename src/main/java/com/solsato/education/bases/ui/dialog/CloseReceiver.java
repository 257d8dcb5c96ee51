/*
 * Broadcast receiver that dismisses the CloseableDialog it was built with whenever a broadcast it
 * is registered for arrives; CloseableDialog registers it in show.
 */
package com.solsato.education.bases.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver{
	final CloseableDialog dialog;

	CloseReceiver(CloseableDialog dialog) {
		this.dialog = dialog;
	}

	@Override public void onReceive(Context context, Intent intent) {
		dialog.dismiss();
	}
}
