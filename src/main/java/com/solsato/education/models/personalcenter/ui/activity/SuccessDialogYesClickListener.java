/*
 * Second SuccessDialog listener; it calls the same onClick as SuccessDialogNoClickListener, which
 * receives only the tapped view.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base lets only the first of several rapid taps reach
 * SuccessDialog.onClick.
 */
class SuccessDialogYesClickListener extends DebouncingOnClickListener {
  final UserFRegistrationAty$SuccessDialog$$ViewBinder binder;

  final UserFRegistrationAty$SuccessDialog dialog;

  SuccessDialogYesClickListener(UserFRegistrationAty$SuccessDialog$$ViewBinder binder, UserFRegistrationAty$SuccessDialog target) {
    this.binder = binder;
    this.dialog = target;
  }

  @Override
  public void doClick(View view) {
    // The debounce flag is static across all ButterKnife listeners, so a tap here also drops a
    // near-simultaneous tap on the other dialog button.
    dialog.onClick(view);
  }
}
