/*
 * Click handler that closes the fade popup it was built with by calling dismissWithFade, whichever
 * view was clicked.
 */
package com.solsato.education.models.home.ui.fragment;

import android.view.View;

import com.solsato.education.models.home.ui.view.FadePopupWindow;

class PopupCloseClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final FadePopupWindow popupView;

    PopupCloseClickListener(HomeFragment homeFragment, FadePopupWindow popupView) {
        this.homeFragment = homeFragment;
        this.popupView = popupView;
    }

    @Override
    public void onClick(View view) {
        popupView.dismissWithFade();
    }
}
