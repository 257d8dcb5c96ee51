/*
 * Pull-to-refresh handler that starts all four of the fragment's data requests one after another:
 * order confirmation data, scroll table, broadcast and notification. It does not end the refresh
 * itself.
 */
package com.solsato.education.models.home.ui.fragment;

import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 下拉刷新回调
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<LinearLayout> {
    final HomeFragment homeFragment;

    PullRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<LinearLayout> refreshView) {
        homeFragment.requestOrderConfirmData();
        homeFragment.requestScrollTableData();
        homeFragment.requestBroadcastData();
        homeFragment.requestNotificationData();
    }
}
