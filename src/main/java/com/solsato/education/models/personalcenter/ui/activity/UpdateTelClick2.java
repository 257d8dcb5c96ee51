/*
 * Another UpdateTelAty click relay. Its debouncing base filters rapid repeat taps before calling
 * the activity's onClick.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:UpdateTelClick2
 * @功能描述:修改手机号页面2号点击事件
 */
class UpdateTelClick2 extends DebouncingOnClickListener {
    final UpdateTelAty activity;
    final UpdateTelAty$$ViewBinder binder;

    UpdateTelClick2(UpdateTelAty$$ViewBinder viewBinder, UpdateTelAty target) {
        binder = viewBinder;
        activity = target;
    }
    
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
};
