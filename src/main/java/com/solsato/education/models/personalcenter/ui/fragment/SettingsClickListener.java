/*
 * Forwards debounced taps on the settings row to PersonCenterFragment.onClick, which starts
 * PersonalSettingAty from the current activity.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickListener extends DebouncingOnClickListener {
  final PersonCenterFragment$$ViewBinder binder;
  final PersonCenterFragment fragment;

  SettingsClickListener(PersonCenterFragment$$ViewBinder binder, PersonCenterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
