/*
 * Forwards debounced clicks on a LoginFragment view to the fragment's onClick, which branches on
 * the clicked view's id.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginAltClickListener extends DebouncingOnClickListener {
  final LoginFragment$$ViewBinder binder;
  final LoginFragment fragment;

  LoginAltClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
