/*
 * Dismisses the dialog it is attached to on the first back key event.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 处理理财详情页后退按钮事件
 */
class BillDetailsKeyListener implements DialogInterface.OnKeyListener {
	final BillProductsDetailsActivity activity;

	BillDetailsKeyListener(BillProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// A repeat count of 0 limits this to the initial key event, so holding back does not fire
		// it again on repeats.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dialog.dismiss();
		}
		// Returns false so the event is not marked consumed and the dialog's normal key handling
		// still runs.
		return false;
	}
}
