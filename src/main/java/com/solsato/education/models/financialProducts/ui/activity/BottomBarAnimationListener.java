package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Drives the mask and menu around the bottom bar animation; a positive direction means showing,
 * anything else means hiding.
 */
class BottomBarAnimationListener implements Animation.AnimationListener {
    final FinancialProductsDetailsActivity activity;

    final int direction;

    BottomBarAnimationListener(FinancialProductsDetailsActivity activity,
                                 int direction) {
        this.activity = activity;
        this.direction = direction;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始时显示背景，底部滚到屏幕上
        if (direction > 0) {
            activity.bottomMaskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * After showing, the mask stays visible and the menu is marked shown; after hiding, only the
     * mask is hidden. The menu stays visible either way.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
         if (direction > 0) {
        	 activity.setBottomMenuShown(true);
         }
         else{
        	activity.bottomMaskView.setVisibility(View.INVISIBLE);
         }
         activity.bottomMenu.setVisibility(View.VISIBLE);
         activity.bottomMenu.clearAnimation();
    }
}
