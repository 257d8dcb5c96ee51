/*
 * WheelView calls both within one tap; getCurrentItem already holds the new item only in
 * onScrollingFinished.
 */
package com.solsato.education.models.personalcenter.ui.view.wheelview;

/**
 * Told when the user starts choosing on a wheel and when the wheel has stopped on its new item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
