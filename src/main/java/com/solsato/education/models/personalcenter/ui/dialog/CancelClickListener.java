/*
 * Closes the avatar popup when its cancel choice is tapped, through the owner's dismissPopup,
 * which skips a window that is not showing.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

class CancelClickListener implements View.OnClickListener {
  final AvatarPopupHelper owner;

final PopupWindow popupWindow;

  CancelClickListener(AvatarPopupHelper owner, PopupWindow popupWindow) {
    this.owner = owner;

    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View p0) {
    owner.dismissPopup(popupWindow);
  }
}
