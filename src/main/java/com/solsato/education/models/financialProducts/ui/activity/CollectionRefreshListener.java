/*
 * Reloads the collection list on pull gestures, choosing the source by login state: a user info ID
 * above 0 loads from the server, otherwise the list loads locally.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.widget.ListView;

import com.solsato.education.bases.MainApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CollectionActivity activity;

	CollectionRefreshListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down passes true; example: a user info ID of 0 goes to
		// loadCollectionListLocal(true).
		if(MainApplication.getUserInfo().getUserInfoId() > 0){
			activity.loadCollectionList(true);
		}else{
			activity.loadCollectionListLocal(true);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up uses the same check but passes false to either loader.
		if(MainApplication.getUserInfo().getUserInfoId() > 0){
			activity.loadCollectionList(false);
		}else{
			activity.loadCollectionListLocal(false);
		}
	}
}
