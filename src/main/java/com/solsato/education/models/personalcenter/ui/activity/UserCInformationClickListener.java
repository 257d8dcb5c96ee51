/*
 * Adapts a view click to UserCInformationAty's single onClick switch, with
 * DebouncingOnClickListener filtering rapid repeat clicks before doClick is reached; the binder is
 * held alongside.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCInformationClickListener extends DebouncingOnClickListener {
  final UserCInformationAty$$ViewBinder binder;
  final UserCInformationAty activity;

  UserCInformationClickListener(UserCInformationAty$$ViewBinder binder, UserCInformationAty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
