/*
 * Broadcast receiver that closes RegisterOrLoginAty when its broadcast arrives, whatever the
 * intent carries.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;

/**
 *
 * @类名:RegisterOrLoginFinishReceiver
 * @功能描述:收到广播后关闭页面
 */
class RegisterOrLoginFinishReceiver extends BroadcastReceiver {

    final RegisterOrLoginAty activity;

    RegisterOrLoginFinishReceiver(RegisterOrLoginAty aty) {
        activity = aty;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The soft keyboard is hidden before finishing so it does not stay on screen after the
        // activity closes.
        DeviceInfoUtils.hideSoftInput(activity);
        activity.finish();
    }

};
