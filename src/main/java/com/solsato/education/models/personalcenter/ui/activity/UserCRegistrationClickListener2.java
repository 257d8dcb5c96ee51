/*
 * Forwards a debounced click to UserCRegistrationAty.onClick, where the view id picks the action;
 * DebouncingOnClickListener drops rapid repeats, and the binder is stored with the activity.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCRegistrationClickListener2 extends DebouncingOnClickListener {
  final UserCRegistrationAty$$ViewBinder binder;
  final UserCRegistrationAty activity;

  UserCRegistrationClickListener2(UserCRegistrationAty$$ViewBinder binder, UserCRegistrationAty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
