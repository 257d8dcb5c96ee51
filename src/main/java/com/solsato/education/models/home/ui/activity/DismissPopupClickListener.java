/*
 * Closes the given popup with its fade effect on any tap, whichever view was clicked.
 */
package com.solsato.education.models.home.ui.activity;

import android.view.View;

import com.solsato.education.models.home.ui.view.FadePopupWindow;

class DismissPopupClickListener implements View.OnClickListener {
    final OrderConfirmedAty activity;
    final FadePopupWindow popup;

    DismissPopupClickListener(OrderConfirmedAty activity, FadePopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing but this, so it can be shared by several views.
        popup.dismissWithFade();
    }
}
