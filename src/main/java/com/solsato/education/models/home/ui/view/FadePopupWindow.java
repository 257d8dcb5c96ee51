/*
 * A PopupWindow that fades its host activity's window alpha toward a styled toAlpha value as soon
 * as it is constructed, and fades it back to 1.0 when dismissed. startFade sets the shared fields
 * currentAlpha, targetAlpha and alphaStep, and FadeHandler reads and advances them every 80 ms, so
 * the context must be an Activity. dismiss() does nothing unless setFadeOnDismiss(true) was
 * called; dismissWithFade always closes the popup.
 */
package com.solsato.education.models.home.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 自动渐入渐消的PopupWindow
 */
public class FadePopupWindow extends PopupWindow {
	/**
	 * Package-private so that FadeHandler can read and update the fade state on each tick.
	 */
	float currentAlpha;
	float targetAlpha;
	float alphaStep;
	Context context;
	private boolean fadeOnDismiss;
	/**
	 * Used only for the first tick; FadeHandler uses its own fixed 80 ms delay for later ticks.
	 */
	private final int fadeInterval = 80;
	private Handler fadeHandler = new FadeHandler(this);

	private boolean fadeEnabled = true;

	public FadePopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
		setFocusable(true);
		setTouchBlocked(false);
		// defStyle is a theme attribute; it resolves to a style resource whose width, height and
		// toAlpha items are read below.
		TypedArray typedArray = context.obtainStyledAttributes(new int[] { defStyle });
		TypedArray attrArray =
				context.obtainStyledAttributes(typedArray.getResourceId(0, 0), new int[] { android.R.attr.layout_width, android.R.attr.layout_height,
						android.R.attr.toAlpha });

		// When getInt throws because the value is not an integer, the value is read again as a
		// dimension in pixels.
		try {
			setWidth(attrArray.getInt(0, ViewGroup.LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
			setWidth((int) attrArray.getDimension(0, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		try {
			setHeight(attrArray.getInt(1, ViewGroup.LayoutParams.WRAP_CONTENT));
		} catch (Exception e) {
			setHeight((int) attrArray.getDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// Fading starts here rather than when the popup is shown; with no toAlpha item the target
		// is 1.0.
		startFade(attrArray.getFloat(2, 1.0F));
		attrArray.recycle();
	}

	private void startFade(float targetAlpha) {
		this.targetAlpha = targetAlpha;
		this.currentAlpha = ((Activity)context).getWindow().getAttributes().alpha;
		// Three equal steps cover the distance. For example, from 1.0 to 0.4 the step is -0.2,
		// which gives 0.8, 0.6 and 0.4 over about 240 ms.
		this.alphaStep = (targetAlpha - this.currentAlpha) / 3F;
		fadeHandler.sendEmptyMessageDelayed(0, fadeInterval);
	}
	public void dismissWithFade() {
		// The popup closes at once; only the window alpha is animated back, and only when fading
		// is enabled.
		super.dismiss();
		if (fadeEnabled) {			
			startFade(1.0F);
		}
	}

	/**
	 * 设定调用dismiss()时是否关闭窗口
	 */
	public void setFadeOnDismiss(boolean fadeOnDismiss) {
		this.fadeOnDismiss = fadeOnDismiss;
	}

	public void setTouchBlocked(boolean blocked) {
		// Blocking removes the interceptor; otherwise a TouchInterceptor bound to this window is
		// installed.
		setTouchInterceptor(blocked ? null : new TouchInterceptor(this));
	}

	@Override
	public void dismiss() {
		// Without fadeOnDismiss, every dismiss() call is ignored and the popup stays open,
		// including calls made by the platform.
		if (fadeOnDismiss) {
			dismissWithFade();
		}
	}
	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
	}
}
