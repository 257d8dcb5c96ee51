/*
 * Runnable that, when run, scrolls the details activity's content scroll layout to the bottom.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.widget.ScrollView;

/**
 * 页面滚动到底部
 * 
 */
class ScrollToBottomTask implements java.lang.Runnable {
	final FinancialProductsDetailsActivity activity;

	ScrollToBottomTask(FinancialProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// FOCUS_DOWN makes fullScroll go to the end of the content, not one page.
		activity.scrollContentLayout.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
