/*
 * When the finger lifts off the address field, hides the keyboard and opens
 * BankAndAddressSearchAty in address mode for a result. It passes the user's city code and organ
 * title code from UserInfo.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.bases.UserInfo;

/**
 *
 * @类名:XinXiWanShanAddressTouchListener
 * @功能描述:地址TouchListener
 */
class XinXiWanShanAddressTouchListener implements View.OnTouchListener {

    final XinXiWanShanAty activity;
    final UserInfo userInfo;

    XinXiWanShanAddressTouchListener(XinXiWanShanAty aty, UserInfo info) {
        activity = aty;
        userInfo = info;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DeviceInfoUtils.hideSoftInput(activity);
            Intent intent = new Intent(activity, BankAndAddressSearchAty.class);
            intent.putExtra("type_key", "type_address");
            // The location code is split on hyphens and the second part is taken, so "a-b-c"
            // yields "b". A code without a hyphen throws ArrayIndexOutOfBoundsException here.
            intent.putExtra("city_code", userInfo.getLocationCode().split("-")[1]);
            intent.putExtra("organtitlecode_key", userInfo.getOrganTitleCode());
            // Request code 4 comes back with the result, so the activity can tell this search
            // apart from others.
            activity.startActivityForResult(intent, 4);
        }
        // Returning false leaves every touch event to the view's other handlers.
        return false;
    }
}
