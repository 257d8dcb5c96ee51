/*
 * Dismisses the dialog on a non-repeated back key event and returns false, so the key event is
 * still treated as unhandled.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener{
	final BranchLocationSelector selector;

	DialogBackKeyListener(BranchLocationSelector selector){
		this.selector=selector;
		}
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& (event.getRepeatCount() == 0)) {
				dialog.dismiss();
			}
			return false;
		}
}
