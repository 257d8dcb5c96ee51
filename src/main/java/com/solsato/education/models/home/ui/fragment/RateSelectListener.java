/*
 * Receives a rate chosen through ValueCallback. It stores the type as the highlighted column index
 * and the value as the last rate, then copies the value into the rate field only when that field
 * is enabled.
 */
package com.solsato.education.models.home.ui.fragment;

import com.solsato.education.models.home.callback.ValueCallback;

class RateSelectListener implements ValueCallback {
    final HomeFragment homeFragment;

    RateSelectListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFloatValue(int type, float value) {
    }

    @Override
    public void onStringValue(int type, String value) {
        homeFragment.highLightIdx = type;
        homeFragment.lastRateValue = value;
        if (HomeFragment.rateInput.isEnabled()) {
            HomeFragment.rateInput.setText(value);
            homeFragment.clearFocus();
        }
    }
}
