/*
 * One-shot layout callback that places the table's overlay views once sizes are known. The bottom
 * of name_date sets the top margin of the update date view and the first divider, and half of it
 * sets the top margin of both arrows. The second divider goes lower by the bottom of
 * name_standard_layout.
 */
package com.solsato.education.models.home.ui.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.solsato.education.R;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ScrollTable table;
	final FrameLayout.LayoutParams headerParams;
	final FrameLayout.LayoutParams dateParams;
	final FrameLayout.LayoutParams standardParams;
	final FrameLayout.LayoutParams footerParams;
	final FrameLayout.LayoutParams bottomParams;

	ScrollLayoutListener(ScrollTable table,
			FrameLayout.LayoutParams headerParams,
			FrameLayout.LayoutParams dateParams,
			FrameLayout.LayoutParams standardParams,
			FrameLayout.LayoutParams footerParams,
			FrameLayout.LayoutParams bottomParams) {
		this.table = table;
		this.headerParams = headerParams;
		this.dateParams = dateParams;
		this.standardParams = standardParams;
		this.footerParams = footerParams;
		this.bottomParams = bottomParams;
	}

	@Override
	public void onGlobalLayout() {
		FrameLayout.LayoutParams params;
		View headerView = table.findViewById(R.id.name_date);
		View footerView = table.findViewById(R.id.name_standard_layout);
		int headerTop = headerView.getBottom();
		// A header bottom of 120 and a footer bottom of 80 put the second divider at 200 and the
		// arrows at 60.
		int footerTop = footerView.getBottom() + headerTop;
		params = headerParams;
		// The caller's LayoutParams objects are changed in place and then reassigned.
		params.topMargin = headerTop;
		table.updateDateView.setLayoutParams(params);
		params = dateParams;
		params.topMargin = headerTop / 2;
		table.arrowLeftView.setLayoutParams(params);
		params = standardParams;
		params.topMargin = headerTop / 2;
		table.arrowRightView.setLayoutParams(params);
		params = footerParams;
		params.topMargin = headerTop;
		table.dividerHorOne.setLayoutParams(params);
		params = bottomParams;
		params.topMargin = footerTop;
		table.dividerHorTwo.setLayoutParams(params);
		// Unregistering keeps later layouts from reapplying the margins; this is the older name of
		// removeOnGlobalLayoutListener.
		table.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
