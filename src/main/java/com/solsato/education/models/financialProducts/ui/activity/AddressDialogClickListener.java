/*
 * Each click opens a new WhyDialog titled with the address label, showing the area name from the
 * details activity's product details.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

import com.solsato.education.models.financialProducts.ui.dialog.WhyDialog;

/**
 * 查看地址详情
 * 
 */
class AddressDialogClickListener implements View.OnClickListener {
	final FinancialProductsDetailsActivity activity;

	AddressDialogClickListener(FinancialProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WhyDialog dialog = new WhyDialog(activity);
		dialog.getTitleView().setText("地址");
		// details is read at click time, not when the listener is built, so the dialog shows
		// whatever details the activity holds at that moment.
		dialog.getMessageView().setText(activity.details.getAreaName());
		dialog.show();
	}
}
