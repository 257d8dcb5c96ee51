/*
 * Passes accepted taps from its view to UserFInformationAty.onClick, keeping the activity and
 * binder handed over at construction.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fourth debounced listener for UserFInformationAty. All of them share the single onClick
 * dispatcher.
 */
class UserFInformationEmployeePhotoClickListener extends DebouncingOnClickListener {
  final UserFInformationAty$$ViewBinder binder;
  final UserFInformationAty activity;

  /**
   * Both references are final and set only here, so the listener serves one activity instance.
   */
  UserFInformationEmployeePhotoClickListener(UserFInformationAty$$ViewBinder binder, UserFInformationAty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
