/*
 * When the content animation ends, sets the content layout's scroll position from the offset it
 * was built with, then clears the animation from contentLayout.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.animation.Animation;

/**
 * 滚动还原位置
 */
class ScrollResetAnimationListener implements Animation.AnimationListener {

	final FinancialProductsDetailsActivity activity;

	final int scrollOffset;

	ScrollResetAnimationListener(FinancialProductsDetailsActivity activity,
                                 int scrollOffset) {
		this.activity = activity;
		this.scrollOffset = scrollOffset;
	}

	@Override
    public void onAnimationStart(Animation animation) {

	}

	@Override
    public void onAnimationRepeat(Animation animation) {

	}

	@Override
    public void onAnimationEnd(Animation animation) {
        // Example: offset -120 scrolls to y 120; offset 0 or 80 scrolls to the top.
        if (scrollOffset < 0) {
            activity.scrollContentLayout.scrollTo(0, -scrollOffset);
        } else {
            activity.scrollContentLayout.scrollTo(0, 0);
        }
        activity.contentLayout.clearAnimation();
    }
}
