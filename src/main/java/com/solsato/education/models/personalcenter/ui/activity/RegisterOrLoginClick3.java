/*
 * Relays a click to RegisterOrLoginAty.onClick. ButterKnife's DebouncingOnClickListener base
 * filters rapid repeat clicks, so a quick double tap triggers doClick once.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @类名: RegisterOrLoginClick3
 * @功能描述: 注册/登录内部类3
 */

class RegisterOrLoginClick3 extends DebouncingOnClickListener {
    final RegisterOrLoginAty activity;
    final RegisterOrLoginAty$$ViewBinder binder;

    RegisterOrLoginClick3(RegisterOrLoginAty$$ViewBinder viewBinder, RegisterOrLoginAty target) {
        binder = viewBinder;
        activity = target;
    }
    
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
