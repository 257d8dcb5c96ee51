/*
 * Forwards debounced taps on one AuthenticationAty view into that activity's onClick; the
 * constructor pairs the listener with one activity and its AuthenticationAty$$ViewBinder.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @类名: AuthenticationNoClick
 * @功能描述: AuthenticationClick内部类3
 */

class AuthenticationNoClick extends DebouncingOnClickListener {
    final AuthenticationAty activity;
    final AuthenticationAty$$ViewBinder binder;

    /**
     * Fields are final and set only here, so each listener stays tied to one activity instance.
     */
    AuthenticationNoClick(AuthenticationAty$$ViewBinder viewBinder, AuthenticationAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * The debouncing parent drops rapid repeat taps posted before this one finishes; the clicked
     * view is forwarded to onClick unchanged.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
