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
	 * Forwards to the activity, so the details view can drop its registrations without holding the
	 * activity's own handlers.
	 */
	@Override
	public void unregisterAll() {
		activity.togglePanel();
	}
}
