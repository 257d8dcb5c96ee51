/*
 * Message loop shared by the scroll helpers: what 0 polls for the end of a scroll, what 1 applies
 * a snap and highlight sent by VisibleTabFinder, and what 2 advances one column on a timer.
 */
package com.solsato.education.models.home.ui.view;

import android.os.Handler;
import android.os.Message;

import com.solsato.education.models.home.network.respmodel.DataColumn;

class ScrollHandler extends Handler {
	final AutoScrollView owner;

	ScrollHandler(AutoScrollView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {// 滑动处理
		case 0:
			int compareX = owner.getScrollX();
			// Equal samples 50 ms apart mean the scroll has stopped.
			if (owner.downX == compareX) {// 拖动结束
				owner.startScrollCheck();
			} else {
				owner.downX = compareX;
				owner.scrollHandler.sendEmptyMessageDelayed(0, 50L);
			}
			break;
		case 1:
			int[] values = (int[]) msg.obj;
			if (!owner.touching) {// 回滚
				owner.table.scrollView.smoothScrollBy(values[0], 0);
			}
			if (!owner.touching) {// 顺位
				owner.unhighlightItem();
			}
			if (!owner.touching) {// 顺位
				owner.highlightItem(values[1]);
			}
			if (!owner.touching && owner.table.listener != null) {// 对外部，顺位
				// Reports the rate text without its last character, together with the index modulo
				// a third of dataColumns; 12 columns and index 5 give 1.
				String tabTitle = owner.table.dataColumns.get(values[1])
						.getRateNow();
				owner.table.listener.onStringValue(
						values[1]
								% (owner.table.dataColumns.size() / 3),
								tabTitle.substring(0, tabTitle.length() - 1));
			}
			break;
		// 定时自动滚动
		case 2:
			if (owner.table.autoScrollEnabled) {
				owner.scrollByItem(1);
				sendEmptyMessageDelayed(2,
						owner.table.autoScrollInterval);
			}

			break;
		}
	}
}
