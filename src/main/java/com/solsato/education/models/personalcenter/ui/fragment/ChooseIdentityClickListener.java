/*
 * Passes debounced clicks on a ChooseIdentityFragment view straight to the fragment's onClick,
 * keeping all click handling for that screen in one method.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseIdentityClickListener extends DebouncingOnClickListener {
  final ChooseIdentityFragment$$ViewBinder binder;
  final ChooseIdentityFragment fragment;

  ChooseIdentityClickListener(ChooseIdentityFragment$$ViewBinder binder, ChooseIdentityFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
