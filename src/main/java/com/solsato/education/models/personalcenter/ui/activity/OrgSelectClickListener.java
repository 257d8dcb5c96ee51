/*
 * Click listener that closes the FadePopupWindow it was built with, using that window's fade-out
 * dismissal, each time the attached view is clicked.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import com.solsato.education.models.home.ui.view.FadePopupWindow;

class OrgSelectClickListener implements View.OnClickListener {
  final UserFRegistrationAty activity;
  final FadePopupWindow orgView;

  OrgSelectClickListener(UserFRegistrationAty activity, FadePopupWindow orgView) {
    this.activity = activity;
    this.orgView = orgView;
  }

  @Override
  public void onClick(View v) {
    orgView.dismissWithFade();
  }
}
