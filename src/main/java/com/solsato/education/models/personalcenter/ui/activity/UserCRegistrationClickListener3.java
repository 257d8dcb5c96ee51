/*
 * Passes a click through to UserCRegistrationAty.onClick after DebouncingOnClickListener has
 * filtered quick repeats, so the activity's id switch decides what happens for this view.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCRegistrationClickListener3 extends DebouncingOnClickListener {
  final UserCRegistrationAty$$ViewBinder binder;
  final UserCRegistrationAty activity;

  UserCRegistrationClickListener3(UserCRegistrationAty$$ViewBinder binder, UserCRegistrationAty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
