/*
 * Like AuthenticationNoClick, hands the tapped view to AuthenticationAty.onClick, which gets
 * nothing but the view to tell the buttons apart.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @类名: AuthenticationYesClick
 * @功能描述: AuthenticationClick内部类2
 */

class AuthenticationYesClick extends DebouncingOnClickListener {
    final AuthenticationAty activity;
    final AuthenticationAty$$ViewBinder binder;

    /**
     * ButterKnife's debounce flag is static, so a tap accepted here also blocks other debounced
     * listeners until its posted re-enable runs.
     */
    AuthenticationYesClick(AuthenticationAty$$ViewBinder viewBinder, AuthenticationAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * A second tap arriving before this one is handled is ignored by the debouncing parent; the
     * view goes to onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
