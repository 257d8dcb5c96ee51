/*
 * Forwards debounced taps on the user card to PersonCenterFragment.onClick, which opens an
 * information screen chosen by the user's identity id.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoClickListener extends DebouncingOnClickListener {
  final PersonCenterFragment$$ViewBinder binder;
  final PersonCenterFragment fragment;

  UserInfoClickListener(PersonCenterFragment$$ViewBinder binder, PersonCenterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
