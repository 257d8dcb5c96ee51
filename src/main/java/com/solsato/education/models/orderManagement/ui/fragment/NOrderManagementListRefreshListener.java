/*
 * Handles pull-to-refresh on the fragment's expandable bill list. It uses the same identity check
 * as the no-data layout listener, and ends the refresh directly when the check fails.
 */
package com.solsato.education.models.orderManagement.ui.fragment;

import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NOrderManagementListRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    final NOrderManagementFragment fragment;
    NOrderManagementListRefreshListener(NOrderManagementFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        UserInfo userInfo = MainApplication.getUserInfo();
        // Both ids positive, or a positive identity id plus a non-empty IMEI; for example,
        // identity id 3 with an IMEI passes even when userInfoId is 0.
        if ((userInfo.getUserInfoId() > 0 && userInfo.getUserIdentityId() > 0)
                || (userInfo.getUserIdentityId() > 0 && !TextUtils.isEmpty(DeviceInfoUtils.getImei(fragment.getActivity())))) {
            fragment.initData(null,true);
        } else {
            // Ends the pull state here, because no load starts on this path to end it.
            fragment.orderManagementExpandableListView.onRefreshComplete();
        }
    }
}
