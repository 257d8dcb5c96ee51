/*
 * Hands accepted taps from its view to UserFInformationAty.onClick, bound to one activity and
 * binder.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base lets only the first of several rapid taps reach
 * UserFInformationAty.onClick.
 */
class UserFInformationPhoneNumberClickListener extends DebouncingOnClickListener {
  final UserFInformationAty$$ViewBinder binder;

  final UserFInformationAty activity;

  UserFInformationPhoneNumberClickListener(UserFInformationAty$$ViewBinder binder, UserFInformationAty target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    // Taps in the same main-thread turn are dropped before this, since the static enable flag
    // stays cleared until a posted runnable resets it.
    activity.onClick(view);
  }
}
