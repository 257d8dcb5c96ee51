/*
 * Runnable that calls toggleSlidingMenu only while the sliding menu is showing; otherwise it does
 * nothing.
 */
package com.solsato.education.models.main.ui.activity;

class ToggleMenuRunnable implements Runnable {
	final MainActivity activity;
	
	ToggleMenuRunnable(MainActivity mainActivity){
		activity = mainActivity;
	}
	
	@Override
	public void run() {
		if (activity.getSlidingMenu().isMenuShowing())
			activity.toggleSlidingMenu();
	}
}
