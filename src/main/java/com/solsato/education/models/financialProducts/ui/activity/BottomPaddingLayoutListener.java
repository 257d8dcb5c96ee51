/*
 * Once layout is done, pads the bottom of the scroll content by the height of the branch
 * selector's bottom bar, then adjusts the branch margin.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.ViewTreeObserver;

/**
 * 底部产品报名信息填充监听
 */
class BottomPaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FinancialProductsDetailsActivity activity;

	BottomPaddingLayoutListener(FinancialProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
    public void onGlobalLayout() {
		// Removing itself first makes this run only once, on the first layout pass.
		activity.horizontalListLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// The bar's height is only known after layout, which is why this waits for a global layout
		// callback.
		activity.scrollContentLayout.setPadding(0, 0, 0, activity.branchSelector.getBottomLayout().getHeight());
		activity.adjustBranchMargin(true);
	}
}
