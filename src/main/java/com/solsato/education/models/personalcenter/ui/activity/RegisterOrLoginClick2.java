/*
 * Passes clicks to RegisterOrLoginAty.onClick by way of ButterKnife's DebouncingOnClickListener.
 * Rapid repeat taps are filtered out before doClick is reached.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @类名: RegisterOrLoginClick2
 * @功能描述: 注册/登录内部类2
 */

class RegisterOrLoginClick2 extends DebouncingOnClickListener {
    final RegisterOrLoginAty activity;
    final RegisterOrLoginAty$$ViewBinder binder;

    RegisterOrLoginClick2(RegisterOrLoginAty$$ViewBinder viewBinder, RegisterOrLoginAty target) {
        binder = viewBinder;
        activity = target;
    }
    
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
