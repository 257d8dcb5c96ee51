/*
 * Opens the anonymous window on the activity, anchored at its decor view, for every user except
 * those whose identity id is 700101.
 */
package com.solsato.education.models.home.ui.activity;

import android.view.View;

import com.solsato.education.bases.MainApplication;

class ShowPopupClickListener implements View.OnClickListener {
    final OrderConfirmedAty activity;

    ShowPopupClickListener(OrderConfirmedAty activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // users of identity 700101 do not get the popup
        if (MainApplication.getUserInfo().getUserIdentityId() == 700101)
            return;
        // The decor view covers the whole window, so it serves as the anchor.
        activity.showAnonymousWindow(activity.getWindow().getDecorView(), false);
    }
}
