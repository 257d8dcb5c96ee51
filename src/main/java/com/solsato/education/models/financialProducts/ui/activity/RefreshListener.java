/*
 * Maps pull gestures on the list to page changes. Pulling down resets the activity's currentPage
 * to 1 and pulling up advances it by one. Both then reload through onRefreshData with the
 * activity's isFromSelect flag.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.widget.ListView;

// 设置刷新监听
class RefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final FinancialProductsActivity activity;

    RefreshListener(FinancialProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
       activity.currentPage = 1;
        activity.onRefreshData(activity.isFromSelect);
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
       // The page is advanced before the reload so the request reads the new page number.
       activity.currentPage++ ;
        activity.onRefreshData(activity.isFromSelect);
    }
}
