/*
 * Each click opens a new WhyDialog titled with the supplementary note label, showing the
 * supplementary text from the activity's product details.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

import com.solsato.education.models.financialProducts.ui.dialog.WhyDialog;

/**
 * 详情页产品补充说明详情
 */
class GeneralProductsSupplementClickListener implements View.OnClickListener {
	final GeneralProductsDetailsActivity activity;

	GeneralProductsSupplementClickListener(
			GeneralProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WhyDialog dialog = new WhyDialog(activity);
		dialog.getTitleView().setText("补充说明");
		// productDetails is read when clicked, so details loaded later are shown.
		dialog.getMessageView().setText(activity.productDetails.getSupplementary());
		dialog.show();
	}
}
