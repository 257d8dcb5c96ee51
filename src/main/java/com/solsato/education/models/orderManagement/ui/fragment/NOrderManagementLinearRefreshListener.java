/*
 * Handles pull-to-refresh on the fragment's no-data layout. It reloads through initData(null,
 * true) when the user has both ids, or an identity id and an IMEI. Otherwise it ends the refresh
 * at once.
 */
package com.solsato.education.models.orderManagement.ui.fragment;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NOrderManagementLinearRefreshListener implements PullToRefreshBase.OnRefreshListener<LinearLayout> {
    final NOrderManagementFragment fragment;
    NOrderManagementLinearRefreshListener(NOrderManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<LinearLayout> refreshView) {
        UserInfo userInfo = MainApplication.getUserInfo();
        if ((userInfo.getUserInfoId() > 0 && userInfo.getUserIdentityId() > 0)
                || (userInfo.getUserIdentityId() > 0 && !TextUtils.isEmpty(DeviceInfoUtils.getImei(fragment.getActivity())))) {
            fragment.initData(null,true);
        } else {
            // No load is started on this path, so without this call the layout would stay in its
            // refreshing state.
            fragment.orderManagementNoDataLayout.onRefreshComplete();
        }
    }
}
