/*
 * A debounced listener from the save dialog's view binder that forwards each accepted tap on the
 * no button to SaveNotificationDialog.onClick.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveNoClickListener extends DebouncingOnClickListener {
  final SaveNotificationDialog$$ViewBinder binder;

final SaveNotificationDialog dialog;

  SaveNoClickListener(
    SaveNotificationDialog$$ViewBinder binder, 
      SaveNotificationDialog dialog) {
    this.binder = binder;

    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onClick(p0);
  }
}
