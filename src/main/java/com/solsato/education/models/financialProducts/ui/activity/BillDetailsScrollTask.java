/*
 * Runnable that, when run, scrolls the bill details activity's content scroll view all the way to
 * the bottom.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.widget.ScrollView;

/**
 * 理财页面滚动到底部
 * 
 */
class BillDetailsScrollTask implements java.lang.Runnable {

	final BillProductsDetailsActivity activity;

	BillDetailsScrollTask(BillProductsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// FOCUS_DOWN makes fullScroll jump to the end of the content rather than one page.
		activity.contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
