/*
 * Ends the branch selector's bottom bar animation on the details activity: a positive direction
 * also adjusts the branch margin, and in every case the selector is made visible and its animation
 * cleared.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class BottomBarAnimationListener implements Animation.AnimationListener {
    final FinancialProductsDetailsActivity activity;

    /**
     * Only the sign matters: above 0 adjusts the margin, 0 or below skips that step.
     */
    final int direction;

    BottomBarAnimationListener(FinancialProductsDetailsActivity activity,
                                 int direction) {
        this.activity = activity;
        this.direction = direction;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * After collapsing, the selector is moved to its collapsed place. The selector stays visible
     * either way.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
         // Example: direction 1 calls adjustBranchMargin(true); direction -1 leaves the margin as
         // it is.
         if (direction > 0) {
        	 activity.adjustBranchMargin(true);
         }
         activity.branchSelector.setVisibility(View.VISIBLE);
         activity.branchSelector.clearAnimation();
    }
}
