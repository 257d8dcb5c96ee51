/*
 * Loads the next page of search results on either pull gesture; pulling down does not restart from
 * the first page.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 搜索结果列表刷新监听
 */
class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final FinProductsSearchResultAty activity;

	SearchResultRefreshListener(FinProductsSearchResultAty activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Same call as pull-up; the activity decides which page comes next.
		activity.loadNextPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadNextPage();
	}
}
