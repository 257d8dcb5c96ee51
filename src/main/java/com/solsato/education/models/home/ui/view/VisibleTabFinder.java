/*
 * Finds the column straddling the scroll view's left edge from on-screen coordinates. It posts
 * message 1 with the scroll needed to align the nearer column edge and the index to highlight. A
 * touch stops the search.
 */
package com.solsato.education.models.home.ui.view;

import android.os.Message;
import android.view.View;

class VisibleTabFinder implements Runnable {
	final AutoScrollView owner;

	VisibleTabFinder(AutoScrollView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (int i = 0; i < owner.table.dataContainer.getChildCount()
				&& !owner.touching; i++) {
			int[] viewLocation = new int[2];
			View viewItem = owner.table.dataContainer.getChildAt(i);
			viewItem.getLocationOnScreen(viewLocation);
			int viewLeft = viewLocation[0];
			int viewRight = viewLeft + viewItem.getWidth();
			owner.table.scrollView.getLocationOnScreen(viewLocation);
			int scrollViewLeft = viewLocation[0];
			if (viewLeft <= scrollViewLeft && viewRight > scrollViewLeft) {
				int[] values = new int[2];
				int offsetLeft = scrollViewLeft - viewLeft;
				int offsetRight = viewRight - scrollViewLeft;
				// For a column at 100..340 and an edge at 250, the offsets are 150 and 90, so it
				// scrolls 90 and highlights the next column. With the edge at 150, it scrolls -50
				// to this column.
				if (offsetLeft > offsetRight) {
					values[0] = offsetRight;
					values[1] = ++i;
				} else {
					values[0] = -offsetLeft;
					values[1] = i;
				}
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = values;
				owner.scrollHandler.sendMessage(msg);
				break;
			}
		}
	}
}
