/*
 * Closes the dialog it was built for whenever its registered action arrives, and ignores the
 * intent's contents.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneControlReceiver extends BroadcastReceiver{
	final PhoneControlDialog dialog;
	
	PhoneControlReceiver(PhoneControlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.dialog.dismiss();
	}
};
