/*
 * Dismisses all of the activity's floating windows on any touch of the attached view.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击监听，隐藏所有悬浮窗，避免悬浮窗异常显示
 */
class BillProductsTouchListener implements View.OnTouchListener {
	final BillProductsActivity activity;

	BillProductsTouchListener(BillProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dissMissAllWindow();
		// Returning true consumes the touch, so the view's own touch and click handling does not
		// run.
		return true;
	}
}
