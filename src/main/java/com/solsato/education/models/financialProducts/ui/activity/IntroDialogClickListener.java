/*
 * Each click opens a new WhyDialog titled with the intro label, showing the product name from the
 * details activity.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

import com.solsato.education.models.financialProducts.ui.dialog.WhyDialog;

/**
 * 产品简介显示更多监听
 */
class IntroDialogClickListener implements View.OnClickListener {
	final FinancialProductsDetailsActivity activity;

	IntroDialogClickListener(FinancialProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WhyDialog dialog = new WhyDialog(activity);
		dialog.getTitleView().setText("简介");
		// details is read at click time, not when the listener is created.
		dialog.getMessageView().setText(activity.details.getProductName());
		dialog.show();
	}
}
