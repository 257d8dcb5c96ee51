/*
 * Forwards debounced taps on the login button to PersonCenterFragment.onClick, which opens
 * RegisterOrLoginAty with EXTRA_GOTO_LOGIN set to true.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonLoginClickListener extends DebouncingOnClickListener {
  final PersonCenterFragment$$ViewBinder binder;
  final PersonCenterFragment fragment;

  PersonLoginClickListener(PersonCenterFragment$$ViewBinder binder, PersonCenterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
