/*
 * Forwards debounced taps on the collection row to PersonCenterFragment.onClick, which starts
 * CollectionActivity without checking whether a user is logged in.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectionClickListener extends DebouncingOnClickListener {
  final PersonCenterFragment$$ViewBinder binder;
  final PersonCenterFragment fragment;

  CollectionClickListener(PersonCenterFragment$$ViewBinder binder, PersonCenterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
