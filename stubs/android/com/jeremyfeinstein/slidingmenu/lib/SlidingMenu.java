/*
 * Stand-in for the SlidingMenu library (not served by any registry here), with only the members
 * this app calls. A FrameLayout that holds the menu ("behind") view and the activity's content
 * ("above") view. Opening the menu shows the menu view at the side given by setMode and shifts
 * the content by the menu width; closing hides it again. No animation and no swipe: the menu is
 * opened and closed by the calls below, and a tap on the shifted content closes it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	public interface OnOpenListener {
		void onOpen();
	}

	/** The app's listeners implement either form; both are called when the menu closes. */
	public interface OnCloseListener {
		default void onClose() {
		}

		default void onClose(boolean flag) {
		}
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private int mode = LEFT;
	private int behindWidth;
	private int secondaryBehindWidth;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private float fadeDegree;
	private Drawable shadow;
	private int shadowWidth;
	private boolean open;
	private OnOpenListener openListener;
	private OnCloseListener closeListener;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.GONE);
		above = new FrameLayout(context);
		addView(behind, new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(above, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	/** Sets the menu view (SlidingFragmentActivity.setBehindContentView). */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Sets the content view (SlidingFragmentActivity.setContentView). */
	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		this.mode = mode;
		applyState();
	}

	/** Width of the menu in pixels; 0 leaves no room for it. */
	public void setBehindWidth(int width) {
		behindWidth = width;
		applyState();
	}

	/** Width of a second menu on the other side; this stand-in has one menu, so it is only kept. */
	public void setSecondaryBehindWidth(int width) {
		secondaryBehindWidth = width;
	}

	/**
	 * The touch mode is only stored and never read; the library uses it to decide where on the
	 * content a drag may open the menu.
	 */
	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	/**
	 * The fade degree is only stored and never drawn; the library dims the menu by it while the
	 * content slides.
	 */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setShadowDrawable(int resId) {
		shadow = resId == 0 ? null : getContext().getResources().getDrawable(resId, getContext().getTheme());
		invalidate();
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public void showMenu() {
		if (open) {
			return;
		}
		open = true;
		applyState();
		if (openListener != null) {
			openListener.onOpen();
		}
	}

	/** The right menu (mode RIGHT) is the secondary one. */
	public void showSecondaryMenu() {
		if (mode == RIGHT) {
			showMenu();
		}
	}

	public void showContent() {
		if (!open) {
			return;
		}
		open = false;
		applyState();
		if (closeListener != null) {
			closeListener.onClose();
			closeListener.onClose(false);
		}
	}

	public void toggle() {
		if (open) {
			showContent();
		} else {
			showMenu();
		}
	}

	public boolean isMenuShowing() {
		return open;
	}

	public boolean isSecondaryMenuShowing() {
		return open && mode == RIGHT;
	}

	private void applyState() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) behind.getLayoutParams();
		lp.width = behindWidth;
		lp.gravity = (mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
		behind.setLayoutParams(lp);
		behind.setVisibility(open && behindWidth > 0 ? View.VISIBLE : View.GONE);
		above.setTranslationX(open ? (mode == RIGHT ? -behindWidth : behindWidth) : 0);
		invalidate();
	}

	/** While the menu is open, a touch on the shifted content closes it instead of reaching it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return open && isOnContent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!open || !isOnContent(ev)) {
			return super.onTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			showContent();
		}
		return true;
	}

	private boolean isOnContent(MotionEvent ev) {
		float x = ev.getX() - above.getTranslationX();
		return x >= above.getLeft() && x < above.getRight();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (open && shadow != null && shadowWidth > 0) {
			int edge = (int) (mode == RIGHT ? above.getRight() + above.getTranslationX()
					: above.getLeft() + above.getTranslationX());
			int left = mode == RIGHT ? edge : edge - shadowWidth;
			shadow.setBounds(left, above.getTop(), left + shadowWidth, above.getBottom());
			shadow.draw(canvas);
		}
	}
}
