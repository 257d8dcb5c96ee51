/*
 * Delayed follow-up to scrollByItem that starts the visible-column check on the table's scroll
 * view.
 */
package com.solsato.education.models.home.ui.view;

class ScrollEndRunnable implements Runnable {
	final AutoScrollView owner;

	ScrollEndRunnable(AutoScrollView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.table.scrollView.startScrollCheck();
	}
}
