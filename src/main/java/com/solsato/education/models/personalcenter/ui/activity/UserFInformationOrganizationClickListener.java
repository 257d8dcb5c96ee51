/*
 * Stores UserFInformationAty and its binder once in the constructor and forwards each accepted
 * tap's view to the activity unchanged.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced bridge into UserFInformationAty.onClick, which dispatches on the view id.
 */
class UserFInformationOrganizationClickListener extends DebouncingOnClickListener {
  final UserFInformationAty$$ViewBinder binder;
  final UserFInformationAty activity;

  /**
   * The activity stays reachable through this listener as long as the view that holds it exists.
   */
  UserFInformationOrganizationClickListener(UserFInformationAty$$ViewBinder binder, UserFInformationAty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
