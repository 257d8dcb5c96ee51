/*
 * Handles a tap on the camera choice of the avatar popup. It starts an image capture through
 * PhotoIntentHelper, for the fragment or for the activity, and then closes the popup through its
 * owner.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.solsato.education.models.personalcenter.util.PhotoIntentHelper;

class CameraClickListener implements View.OnClickListener {
  final AvatarPopupHelper owner;

final boolean useActivity;

final Fragment fragment;

final Activity activity;

final Uri uri;

final int requestCode;

final int cropCode;

final PopupWindow popupWindow;

  CameraClickListener(AvatarPopupHelper owner, boolean useActivity, Fragment fragment,
      Activity activity, Uri uri, int requestCode, int cropCode, PopupWindow popupWindow) {
    this.owner = owner;

    this.useActivity = useActivity;

    this.fragment = fragment;

    this.activity = activity;

    this.uri = uri;

    this.requestCode = requestCode;

    this.cropCode = cropCode;

    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View p0) {
    // When useActivity is false, the fragment variant gets both the fragment and the activity;
    // otherwise only the activity is used.
    if (!useActivity) {
      PhotoIntentHelper.captureImageFragment(fragment, activity, uri, requestCode, cropCode);
    } else {
      PhotoIntentHelper.captureImage(activity, uri, requestCode, cropCode);
    }
    // Closing happens after the capture is started and has no effect if the window is already
    // gone.
    owner.dismissPopup(popupWindow);
  }
}
