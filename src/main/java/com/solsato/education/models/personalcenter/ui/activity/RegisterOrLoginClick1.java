/*
 * Forwards clicks on RegisterOrLoginAty views to the activity's onClick. It goes through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks before doClick runs.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @类名: RegisterOrLoginClick1
 * @功能描述: 注册/登录内部类1
 */

class RegisterOrLoginClick1 extends DebouncingOnClickListener {
    final RegisterOrLoginAty activity;
    final RegisterOrLoginAty$$ViewBinder binder;

    RegisterOrLoginClick1(RegisterOrLoginAty$$ViewBinder viewBinder, RegisterOrLoginAty target) {
        binder = viewBinder;
        activity = target;
    }
    
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
