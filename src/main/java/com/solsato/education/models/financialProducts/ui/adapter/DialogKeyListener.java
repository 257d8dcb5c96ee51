/*
 * Closes the bank adapter's contact dialog when the Back key is first pressed.
 */
package com.solsato.education.models.financialProducts.ui.adapter;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final BankListAdapter adapter;

	DialogKeyListener(BankListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first press, not auto-repeat events. Returning
		// false lets the dialog's own key handling run too.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dialog.dismiss();
		}
		return false;
	}
}
