/*
 * Click listener that passes each debounced tap, with its view, to the activity's onClick, which
 * decides what the tap does.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @类名: AuthenticationMenuClick
 * @功能描述: AuthenticationClick内部类1
 */

class AuthenticationMenuClick extends DebouncingOnClickListener {
    final AuthenticationAty activity;
    final AuthenticationAty$$ViewBinder binder;

    /**
     * The arguments come binder first, then target, in the reverse order of the field
     * declarations.
     */
    AuthenticationMenuClick(AuthenticationAty$$ViewBinder viewBinder, AuthenticationAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * ButterKnife's debouncing drops a repeat tap that arrives before this one is handled; onClick
     * receives the view unchanged.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
