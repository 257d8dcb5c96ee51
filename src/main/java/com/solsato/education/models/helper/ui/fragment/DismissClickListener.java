/*
 * Click handler that fades out the popup it was built with; onClick does not use the stored
 * fragment reference.
 */
package com.solsato.education.models.helper.ui.fragment;

import android.view.View;

import com.solsato.education.models.home.ui.view.FadePopupWindow;

class DismissClickListener implements View.OnClickListener{
	final HelperFragment fragment;
	final FadePopupWindow popup;
	
	DismissClickListener(HelperFragment fragment, FadePopupWindow popup) {
		this.fragment = fragment;
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismissWithFade();
	}
}
