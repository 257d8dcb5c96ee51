/*
 * A pull-to-refresh container around a plain LinearLayout that only supports pulling from the top:
 * a vertical pull starts when the content is scrolled to its top, and pulling from the end is
 * never allowed.
 */
package com.solsato.education.models.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 可下拉刷新的LinearLayout
 */
public class RefreshableLinearLayout extends PullToRefreshBase<LinearLayout> {
	private LinearLayout contentLayout;

	public RefreshableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The reference is kept so that isReadyForPullStart can read the content's scroll offset.
	 */
	protected LinearLayout createContentLayout(Context context, AttributeSet attrs) {
		contentLayout = new LinearLayout(context, attrs);
		return contentLayout;
	}

	@Override
	protected LinearLayout createRefreshableView(Context context, AttributeSet attrs) {
		return createContentLayout(context, attrs);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// Always false, so the pull-from-end gesture never starts.
		return false;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return this.contentLayout.getScrollY() == 0;
	}
}
