/*
 * Each click opens a new WhyDialog titled with the intro label, showing the product name from the
 * bill activity's product details.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

import com.solsato.education.models.financialProducts.ui.dialog.WhyDialog;

/**
 * 理财详情页简介查看详情
 */
class BillDetailsIntroClickListener implements View.OnClickListener {
	final BillProductsDetailsActivity activity;

	BillDetailsIntroClickListener(BillProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WhyDialog dialog = new WhyDialog(activity);
		dialog.getTitleView().setText("简介");
		// The message is the product name, read from productDetails at click time.
		dialog.getMessageView().setText(activity.productDetails.getProductName());
		dialog.show();
	}
}
