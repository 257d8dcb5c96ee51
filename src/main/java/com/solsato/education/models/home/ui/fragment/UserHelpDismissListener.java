/*
 * Cleans up when the user help popup closes. It releases the help image array, resets the step
 * index to zero, re-enables table scrolling and clears the fragment's window reference. It also
 * records that help should stay hidden, but only when the check box was showing and ticked.
 */
package com.solsato.education.models.home.ui.fragment;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

class UserHelpDismissListener implements PopupWindow.OnDismissListener {
    final HomeFragment homeFragment;
    final TypedArray helpImages;
    final CheckBox helpCheckBox;

    UserHelpDismissListener(HomeFragment homeFragment, TypedArray helpImages, CheckBox helpCheckBox) {
        this.homeFragment = homeFragment;
        this.helpImages = helpImages;
        this.helpCheckBox = helpCheckBox;
    }

    @Override
    public void onDismiss() {
        // After this the TypedArray must not be read again, including by the
        // UserHelpStepClickListener that shares it.
        helpImages.recycle();
        homeFragment.usrHlpIdx = 0;
        homeFragment.scrollTable.setScrollEnabled(true);
        // UserHelpStepClickListener makes the box visible on the last step, so a tick counts only
        // once it has been revealed.
        if (helpCheckBox.getVisibility() == View.VISIBLE) {
            if (helpCheckBox.isChecked()) {
                SharedPreferences.Editor editor = homeFragment.sp.edit();
                editor.putBoolean("UserInfo_IsHide", true);
                editor.apply();
            }
        }
        homeFragment.userHelpWindow = null;
    }
}
