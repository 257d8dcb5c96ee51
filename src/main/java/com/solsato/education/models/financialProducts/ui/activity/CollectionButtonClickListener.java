/*
 * ButterKnife click listener for a collection activity view; the debouncing base class drops
 * clicks that come too soon after one another, and the rest go to the activity's onClick.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectionButtonClickListener extends DebouncingOnClickListener {
    final CollectionActivity$$ViewBinder binder;

    final CollectionActivity activity;

    CollectionButtonClickListener(CollectionActivity$$ViewBinder binder,
                                  CollectionActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on, so onClick can tell which view fired.
        activity.onClick(view);
    }
}
