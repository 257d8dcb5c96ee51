/*
 * Routes clicks to UpdateTelAty.onClick through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeat clicks.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:UpdateTelClick1
 * @功能描述:修改手机号页面1号点击事件
 */
class UpdateTelClick1 extends DebouncingOnClickListener {
    final UpdateTelAty activity;
    final UpdateTelAty$$ViewBinder binder;

    UpdateTelClick1(UpdateTelAty$$ViewBinder viewBinder, UpdateTelAty target) {
        binder = viewBinder;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
};
