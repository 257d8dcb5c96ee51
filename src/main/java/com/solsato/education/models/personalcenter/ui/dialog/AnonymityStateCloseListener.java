/*
 * A debounced click listener created by the dialog's view binder. Each accepted tap on the close
 * button is forwarded to AnonymityStateDialog.onClick, which dismisses the dialog.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnonymityStateCloseListener extends DebouncingOnClickListener {
  final AnonymityStateDialog$$ViewBinder binder;

final AnonymityStateDialog dialog;

  AnonymityStateCloseListener(
    AnonymityStateDialog$$ViewBinder binder, 
      AnonymityStateDialog dialog) {
    this.binder = binder;

    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onClick(p0);
  }
}
