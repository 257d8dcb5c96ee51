/*
 * Routes taps on the buttons of a fading popup over OrderConfirmedAty: each tap first dismisses
 * the popup, then the clicked view's id picks where to go.
 */
package com.solsato.education.models.home.ui.activity;

import android.view.View;

import com.solsato.education.R;
import com.solsato.education.models.home.ui.view.FadePopupWindow;

class ActionButtonClickListener implements View.OnClickListener {
	final OrderConfirmedAty activity;
	final FadePopupWindow popup;

	ActionButtonClickListener(OrderConfirmedAty activity, FadePopupWindow popup) {
		this.activity = activity;
		this.popup = popup;

	}

	@Override
	public void onClick(View v) {
		popup.dismissWithFade();

		// Ids other than these two only close the popup.
		switch (v.getId()) {
		case R.id.btn_regist:
			activity.gotoPersonCenter();
			break;
		case R.id.btn_gotomanagment:
			activity.gotoOrderManagement();
			break;

		default:
			break;
		}
	}
}
