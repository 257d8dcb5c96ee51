/*
 * Turns pull gestures on the general product list into paging: pull-down reloads from page 1,
 * pull-up loads the following page, each passing the activity's isFromSelect flag to
 * onRefreshData.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 能的产品列表刷新
 */
class GeneralProductsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final GeneralProductsActivity activity;

	GeneralProductsRefreshListener(GeneralProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is set before reloading, so onRefreshData sees page 1.
		activity.currentPage = 1;
		activity.onRefreshData(activity.isFromSelect);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: page 3 becomes 4 before the request.
		activity.currentPage = activity.currentPage + 1;
		activity.onRefreshData(activity.isFromSelect);
	}
}
