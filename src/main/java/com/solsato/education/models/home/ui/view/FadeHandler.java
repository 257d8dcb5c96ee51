/*
 * Animates the host activity window's alpha for a FadePopupWindow. Each message adds alphaStep to
 * currentAlpha, clamps an overshoot to targetAlpha, writes the value into the window attributes,
 * and posts itself again 80 ms later until the target is reached.
 */
package com.solsato.education.models.home.ui.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

class FadeHandler extends Handler {
	final FadePopupWindow owner;

	FadeHandler(FadePopupWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public void handleMessage(Message message) {
		owner.currentAlpha = owner.currentAlpha + owner.alphaStep;
		// A step that passes the target is snapped back to it, so the window never goes beyond
		// targetAlpha and the test below stops the loop.
		if ((owner.alphaStep < 0.0F) && (owner.currentAlpha < owner.targetAlpha) || (owner.alphaStep > 0.0F) && (owner.currentAlpha > owner.targetAlpha)) {
			owner.currentAlpha = owner.targetAlpha;
		}
		Window window = ((Activity) owner.context).getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.alpha = owner.currentAlpha;
		window.setAttributes(layoutParams);
		// A zero step never reschedules, so the window is set once and the loop ends.
		if ((owner.alphaStep < 0.0F) && (owner.currentAlpha > owner.targetAlpha) || (owner.alphaStep > 0.0F) && (owner.currentAlpha < owner.targetAlpha)) {
			sendEmptyMessageDelayed(0, 80L);
		}
	}
}
