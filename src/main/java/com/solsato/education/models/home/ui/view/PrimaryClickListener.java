package com.solsato.education.models.home.ui.view;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
	final ScrollTable table;
	final FadePopupWindow callback;

	PrimaryClickListener(ScrollTable table, FadePopupWindow callback) {
		this.table = table;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Any click dismisses the popup with a fade; the clicked view is not inspected.
		callback.dismissWithFade();
	}
}
