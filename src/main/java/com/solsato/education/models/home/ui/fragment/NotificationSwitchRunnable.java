/*
 * Advances the notification text switcher. It writes the message at the index returned by
 * getNewMsgIdx into the switcher's hidden next view, then shows that view in place of the current
 * one.
 */
package com.solsato.education.models.home.ui.fragment;

import android.widget.TextView;

class NotificationSwitchRunnable implements Runnable {
    final HomeFragment homeFragment;

    NotificationSwitchRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        TextView nxtText = (TextView) homeFragment.switcherTwo.getNextView();
        nxtText.setText(homeFragment.nRespModel.getMessages().get(homeFragment.getNewMsgIdx()).getContent());
        homeFragment.switcherTwo.showNext();
    }
}
