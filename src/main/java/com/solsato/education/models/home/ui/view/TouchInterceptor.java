/*
 * Touch listener that closes the popup with a fade when a touch lands outside it. Returning true
 * for that touch consumes it. Every other touch returns false and goes on to the view.
 */
package com.solsato.education.models.home.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击窗口外部时渐隐关闭弹框；窗口内的触摸照常交给内容视图
 */
class TouchInterceptor implements View.OnTouchListener {
	final FadePopupWindow popup;

	TouchInterceptor(FadePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE
				|| (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight()))) {
			popup.dismissWithFade();
			return true;
		}
		return false;
	}
}
