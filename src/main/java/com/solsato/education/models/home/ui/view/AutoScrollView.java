/*
 * Horizontal scroller for the table's tab columns. It snaps to a column edge, highlights one
 * column, and can advance one column at a time on a timer. After a touch ends, ScrollHandler polls
 * scrollX until it stops changing. Then startScrollCheck runs VisibleTabFinder, which posts back
 * to ScrollHandler to snap the scroll and move the highlight. The touching flag is read by both
 * helpers and holds off every highlight change while a finger is down.
 */
package com.solsato.education.models.home.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;
import com.solsato.education.R;

class AutoScrollView extends HorizontalScrollView {
	final ScrollTable table;
	Handler scrollHandler;
	/**
	 * Set on down and move, and cleared on up or cancel.
	 */
	boolean touching;
	private int selectedIndex;
	private final int delayMillis;
	/**
	 * Previous scrollX sample used by ScrollHandler's stop check; it is not a touch coordinate.
	 */
	float downX;

	public AutoScrollView(ScrollTable table, Context context) {
		super(context);
		this.table = table;
		delayMillis = 50;
		scrollHandler = new ScrollHandler(this);
	}

	/**
	 * Enlarges the column's texts and shows its icon, then records the column as selectedIndex so
	 * that unhighlightItem later reverts this same column. Nothing changes while touching.
	 */
	final void highlightItem(int childIndex) {
		TabViewHolder holder = (TabViewHolder) table.dataContainer.getChildAt(
				childIndex).getTag();
		if (!touching) {
			holder.titleView.setSelected(true);
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.textsize_38px));
		}
		if (!touching) {
			holder.iconView.setVisibility(VISIBLE);
		}
		if (!touching) {
			holder.rateView.setSelected(true);
			holder.rateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.textsize_40px));
		}
		if (!touching) {
			holder.dateView.setSelected(true);
			holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.textsize_40px));
		}
		if (!touching) {
			holder.standardView.setSelected(true);
			holder.standardView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.textsize_44px));
			selectedIndex = childIndex;
		}
	}

	final void startScrollCheck() {
		TaskExecutor.getInstance().execute(new VisibleTabFinder(this));
	}

	/**
	 * Scrolls by moveBack times the first child's width, so 1 with 240px columns scrolls 240px
	 * right, then re-checks the visible column after 300 ms. Does nothing when the container has
	 * no children.
	 */
	final void scrollByItem(int moveBack) {
		View child = table.dataContainer.getChildAt(0);
		if (child != null) {
			int childWidth = child.getWidth();
			table.scrollView.smoothScrollBy((moveBack * childWidth), 0);
			table.scrollView.postDelayed(new ScrollEndRunnable(this), 300);
		}
	}

	final void unhighlightItem() {
		TabViewHolder holder = (TabViewHolder) table.dataContainer.getChildAt(
				selectedIndex).getTag();
		if (!touching) {
			holder.titleView.setSelected(false);
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.textsize_28px));
		}
		if (!touching) {
			holder.iconView.setVisibility(GONE);
		}
		if (!touching) {
			holder.rateView.setSelected(false);
			holder.rateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.textsize_36px));
		}
		if (!touching) {
			holder.dateView.setSelected(false);
			holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.textsize_36px));
		}
		if (!touching) {
			holder.standardView.setSelected(false);
			holder.standardView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.textsize_40px));
		}
	}

	/**
	 * Clearing the flag and the queued message 2 together ends ScrollHandler's timer chain.
	 */
	final void stopAutoScroll() {
		table.autoScrollEnabled = false;
		scrollHandler.removeMessages(2);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Keeps scrollX in the middle third of the content. With a width of 3000, l=900 jumps to 1900
	 * and l=2100 jumps to 1100.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int childrenWidth = table.dataContainer.getWidth();
		if (l < Math.round(childrenWidth / 3f)) {
			scrollBy(Math.round(childrenWidth / 3f), 0);
		} else if (l > Math.round(childrenWidth / 3f * 2f)) {
			scrollBy(Math.round(-childrenWidth / 3f), 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes nothing when scrolling is disabled; otherwise any touch stops auto-advance.
		if (!table.scrollEnabled) {
			return false;
		}
		if (table.autoScrollEnabled) {
			stopAutoScroll();
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scrollHandler.removeMessages(0);
			touching = true;
			requestDisallowInterceptTouchEvent(true);
			table.downX = x;
			table.downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			scrollHandler.removeMessages(0);
			touching = true;
			float offsetY = table.downY - y;
			float offsetX = Math.abs(table.downX - x);
			// A mostly vertical downward drag goes to the listener, and the parent may intercept
			// it again.
			if (offsetX < table.touchSlop && offsetY < -table.touchSlop) {// 加以滑动斜率的判断
				if (table.listener != null) {
					table.listener.onFloatValue(table.touchSlop, offsetY);
				}
				requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			// Release starts the stop poll; a new down or move cancels it.
			scrollHandler.sendEmptyMessageDelayed(0, delayMillis);
			break;
		}
		return super.onTouchEvent(event);
	}
}
