/*
 * Smooth-scrolls the table's scroll view by position times factor pixels and highlights the child
 * at index factor, so factor serves as both multiplier and target index.
 */
package com.solsato.education.models.home.ui.view;

class ScrollRunnable implements Runnable {
	final ScrollTable table;
	final int position;
	final int factor;

	ScrollRunnable(ScrollTable table, int position, int factor) {
		this.table = table;
		this.position = position;
		this.factor = factor;
	}

	@Override
	public void run() {
		table.scrollView.smoothScrollBy(Math.round(position * factor), 0);
		table.scrollView.highlightItem(factor);
	}
}
