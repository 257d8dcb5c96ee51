/*
 * Adapts a click to UserFInformationAty's single onClick switch; DebouncingOnClickListener ignores
 * rapid repeat clicks before doClick is called, and the binder is kept alongside.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserFInformationClickListener extends DebouncingOnClickListener {
  final UserFInformationAty$$ViewBinder binder;
  final UserFInformationAty activity;

  UserFInformationClickListener(UserFInformationAty$$ViewBinder binder, UserFInformationAty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
