/*
 * Each click opens a new WhyDialog titled with the intro label, showing the product name from the
 * general products details activity.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

import com.solsato.education.models.financialProducts.ui.dialog.WhyDialog;

/**
 * 详情页产品简介详情
 */
class GeneralProductsIntroClickListener implements View.OnClickListener {
	final GeneralProductsDetailsActivity activity;

	GeneralProductsIntroClickListener(
			GeneralProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WhyDialog dialog = new WhyDialog(activity);
		dialog.getTitleView().setText("简介");
		// productDetails is read at click time, so the dialog shows the details the activity holds
		// when clicked.
		dialog.getMessageView().setText(activity.productDetails.getProductName());
		dialog.show();
	}
}
