/*
 * Runs when the entourage notice popup is dismissed. If the check box was ticked at that moment,
 * it records in the fragment's shared preferences that the notice should stay hidden.
 */
package com.solsato.education.models.home.ui.fragment;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.PopupWindow;

class EntourageNoticeDismissListener implements PopupWindow.OnDismissListener {
    final HomeFragment homeFragment;
    final CheckBox noticeCheckBox;

    EntourageNoticeDismissListener(HomeFragment homeFragment, CheckBox noticeCheckBox) {
        this.homeFragment = homeFragment;
        this.noticeCheckBox = noticeCheckBox;
    }

    @Override
    public void onDismiss() {
        if (noticeCheckBox.isChecked()) {
            SharedPreferences.Editor editor = homeFragment.sp.edit();
            // Only true is ever written here, so leaving the box unticked never clears a value
            // stored earlier.
            editor.putBoolean("EntourageNotice_IsHide", true);
            editor.apply();
        }
    }
}
