/*
 * Relays debounced clicks on a view inside LoginFragment's help dialog to that dialog's onClick,
 * so the dialog's own handler picks the action by view id.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpDialogClickListener extends DebouncingOnClickListener {
  final LoginFragment$HelpDialog$$ViewBinder binder;
  final LoginFragment$HelpDialog dialog;

  HelpDialogClickListener(LoginFragment$HelpDialog$$ViewBinder binder, LoginFragment$HelpDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onClick(view);
  }
}
