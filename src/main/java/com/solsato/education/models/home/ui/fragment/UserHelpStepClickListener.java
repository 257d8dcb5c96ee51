/*
 * Steps through the help images one click at a time, using the fragment's usrHlpIdx as the
 * position. Each click frees the bitmap being shown, sets the next image and advances the index.
 * Reaching the last image reveals the check box and close view, and any click after that is passed
 * on to the close view.
 */
package com.solsato.education.models.home.ui.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;

class UserHelpStepClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final TypedArray helpImages;
    final View helpImageView;
    final CheckBox helpCheckBox;
    final View helpCloseView;

    UserHelpStepClickListener(HomeFragment homeFragment, TypedArray helpImages, View helpImageView,
                              CheckBox helpCheckBox, View helpCloseView) {
        this.homeFragment = homeFragment;
        this.helpImages = helpImages;
        this.helpImageView = helpImageView;
        this.helpCheckBox = helpCheckBox;
        this.helpCloseView = helpCloseView;
    }

    @Override
    public void onClick(View view) {
        if (homeFragment.usrHlpIdx < helpImages.length()) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) helpImageView.getBackground();
            // The old bitmap is recycled before the background is replaced, which requires the
            // current background to be a BitmapDrawable.
            bitmapDrawable.getBitmap().recycle();
            // Post-increment shows the image at the current index and then advances it; with four
            // images, the fourth click shows image 3 and leaves the index at 4.
            helpImageView.setBackgroundResource(helpImages.getResourceId(homeFragment.usrHlpIdx++, 0));
            if (homeFragment.usrHlpIdx == helpImages.length()) {
                helpCheckBox.setVisibility(View.VISIBLE);
                helpCloseView.setVisibility(View.VISIBLE);
            }
            // Scrolling is off only while the index is 3, meaning right after the third image is
            // shown, and on at every other step.
            if (homeFragment.usrHlpIdx == 3) {
                homeFragment.scrollTable.setScrollEnabled(false);
            } else {
                homeFragment.scrollTable.setScrollEnabled(true);
            }
        } else {
            // Past the last image, the click is forwarded to the close view so that view's own
            // handler ends the help.
            helpCloseView.performClick();
        }
    }
}
