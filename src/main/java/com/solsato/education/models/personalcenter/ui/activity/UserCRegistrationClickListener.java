/*
 * Routes a click to UserCRegistrationAty's shared onClick, which branches on the view id;
 * DebouncingOnClickListener swallows repeated clicks arriving too quickly before doClick runs.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCRegistrationClickListener extends DebouncingOnClickListener {
  final UserCRegistrationAty$$ViewBinder binder;
  final UserCRegistrationAty activity;

  UserCRegistrationClickListener(UserCRegistrationAty$$ViewBinder binder, UserCRegistrationAty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
