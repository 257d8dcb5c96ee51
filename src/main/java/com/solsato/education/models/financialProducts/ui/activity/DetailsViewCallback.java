package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.education.models.financialProducts.ui.view.Unregistrable;

/**
 * 详情view的callback回调
 */
class DetailsViewCallback implements Unregistrable {
	final FinancialProductsDetailsActivity activity;

	DetailsViewCallback(FinancialProductsDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called by the branch selector's query button: opens or closes the activity's branch panel.
	 */
	@Override
	public void unregisterAll() {
		activity.togglePanel();
	}
}
