/*
 * Builds and shows a full-screen popup at the bottom of the screen that offers camera, album and
 * cancel choices for an avatar image. showPopup creates one PopupWindow and gives each choice a
 * listener holding this helper and that window; every listener ends in dismissPopup. The helper
 * keeps no per-popup state, so one lazily created instance serves all callers.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsato.education.R;

public class AvatarPopupHelper {
    private static AvatarPopupHelper instance = null;

    private AvatarPopupHelper() {

    }

    public static AvatarPopupHelper getInstance() {
        if (instance == null) {
            instance = new AvatarPopupHelper();
        }
        return instance;
    }

    /**
     * Closes the window only when it exists and is showing, so repeated calls from the click and
     * dismiss listeners do no harm.
     */
    final void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * pickCode goes to the album listener and captureCode to the camera listener. The activity
     * supplies the inflater and the decor view that anchors the popup, so it is needed even on the
     * fragment path.
     */
    public void showPopup(boolean useActivity, Fragment fragment, Activity activity, Uri imageUri, int pickCode, int captureCode, int cropCode) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.my_bg_popu, null);

        TextView cameraTxt = (TextView) layout.findViewById(R.id.mybg_camera_tv);
        TextView photosTxt = (TextView) layout.findViewById(R.id.mybg_album_tv);
        TextView cancelTxt = (TextView) layout.findViewById(R.id.mybg_cancel_tv);

        // -1 for width and height is MATCH_PARENT, and true makes the window focusable.
        PopupWindow mPopupWindow = new PopupWindow(layout, -1, -1, true);
        cameraTxt.setOnClickListener(new CameraClickListener(this, useActivity, fragment, activity, imageUri, captureCode, cropCode, mPopupWindow));
        cancelTxt.setOnClickListener(new CancelClickListener(this, mPopupWindow));
        photosTxt.setOnClickListener(new AlbumClickListener(this, useActivity, fragment, activity, imageUri, pickCode, cropCode, mPopupWindow));
        mPopupWindow.setOnDismissListener(new PopupDismissListener(this, mPopupWindow));
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // These settings come after showAtLocation, so update() applies them to the window that is
        // already showing.
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }
}
