/*
 * Click handler that, like PrimaryClickListener, ignores the clicked view and only dismisses the
 * given popup with a fade.
 */
package com.solsato.education.models.home.ui.view;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
	final ScrollTable table;
	final FadePopupWindow popup;

	SecondaryClickListener(ScrollTable table, FadePopupWindow popup) {
		this.table = table;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismissWithFade();
	}
}
