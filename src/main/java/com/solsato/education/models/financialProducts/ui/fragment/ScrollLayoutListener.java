/*
 * Records the scroll view's height once the first layout pass completes, storing it in the
 * fragment's mainLayoutHeight.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.view.ViewTreeObserver;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StandardFinancialFragment fragment;

    ScrollLayoutListener(final StandardFinancialFragment reference) {
        this.fragment = reference;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so only the first layout is measured and later
        // layouts don't overwrite the height.
        fragment.mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.mainLayoutHeight = fragment.mScrollView.getHeight();
    }
}
