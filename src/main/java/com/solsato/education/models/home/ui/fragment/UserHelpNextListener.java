/*
 * Click handler that fades out the fragment's current user help window; it relies on
 * userHelpWindow being set, since UserHelpDismissListener clears it.
 */
package com.solsato.education.models.home.ui.fragment;

import android.view.View;

class UserHelpNextListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    UserHelpNextListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        homeFragment.userHelpWindow.dismissWithFade();
    }
}
