/*
 * Forwards debounced taps on the anonymous text view, wired by the person-center binder, to
 * PersonCenterFragment.onClick, which opens the anonymity state dialog.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnonymousClickListener extends DebouncingOnClickListener {
  final PersonCenterFragment$$ViewBinder binder;
  final PersonCenterFragment fragment;

  AnonymousClickListener(PersonCenterFragment$$ViewBinder binder, PersonCenterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
