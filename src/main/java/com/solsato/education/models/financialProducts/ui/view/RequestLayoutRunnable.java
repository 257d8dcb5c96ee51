/*
 * Runnable that requests a new layout pass on the held RootLinearLayout each time it runs.
 */
package com.solsato.education.models.financialProducts.ui.view;

class RequestLayoutRunnable implements Runnable {

	final RootLinearLayout rootLinearLayout;

	RequestLayoutRunnable(RootLinearLayout rootLinearLayout) {
		this.rootLinearLayout = rootLinearLayout;
	}

	public void run() {
		rootLinearLayout.requestLayout();
	}

}
