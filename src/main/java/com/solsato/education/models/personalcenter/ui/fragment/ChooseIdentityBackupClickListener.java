/*
 * Relays debounced clicks from a ChooseIdentityFragment view to that fragment's onClick, so the
 * fragment's own switch on the view id decides what happens.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseIdentityBackupClickListener extends DebouncingOnClickListener {
  final ChooseIdentityFragment$$ViewBinder binder;
  final ChooseIdentityFragment fragment;

  ChooseIdentityBackupClickListener(ChooseIdentityFragment$$ViewBinder binder, ChooseIdentityFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
