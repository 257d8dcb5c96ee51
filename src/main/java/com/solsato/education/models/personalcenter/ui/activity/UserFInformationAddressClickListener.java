/*
 * Holds UserFInformationAty and its UserFInformationAty$$ViewBinder from the constructor for the
 * life of the listener.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third debounced listener. It forwards the click unchanged to UserFInformationAty.onClick.
 */
class UserFInformationAddressClickListener extends DebouncingOnClickListener {
  final UserFInformationAty$$ViewBinder binder;
  final UserFInformationAty activity;

  UserFInformationAddressClickListener(UserFInformationAty$$ViewBinder binder, UserFInformationAty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // ButterKnife's debounce flag is static, so one accepted tap here blocks taps on every
    // debounced listener until the posted re-enable runs.
    activity.onClick(view);
  }
}
