/*
 * Bridge from one UserFRegistrationAty view to the activity's onClick, keeping the activity and
 * its binder given at construction.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base lets only the first of several rapid taps reach
 * UserFRegistrationAty.onClick.
 */
class RegistrationOrgTypeClickListener extends DebouncingOnClickListener {
  final UserFRegistrationAty$$ViewBinder binder;

  final UserFRegistrationAty activity;

  /**
   * Re-enabling is posted to the tapped view, so further taps are accepted once the main thread
   * runs that runnable.
   */
  RegistrationOrgTypeClickListener(UserFRegistrationAty$$ViewBinder binder, UserFRegistrationAty target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
