/*
 * Runs when the avatar popup is dismissed and passes its window to dismissPopup, which does
 * nothing once the window is no longer showing.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
  final AvatarPopupHelper owner;

final PopupWindow popupWindow;

  PopupDismissListener(AvatarPopupHelper owner, PopupWindow popupWindow) {
    this.owner = owner;

    this.popupWindow = popupWindow;
  }

  @Override
  public void onDismiss() {
    owner.dismissPopup(popupWindow);
  }
}
