/*
 * Runnable that calls showMenu() on the SlidingMenu given at construction, so opening the menu can
 * be passed to anything that runs a Runnable.
 */
package com.solsato.education.models.main.ui.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class ShowMenuRunnable implements Runnable {
	final MainActivity activity;
	final SlidingMenu menu;
	
	ShowMenuRunnable(MainActivity mainActivity, SlidingMenu slidingMenu){
		activity = mainActivity;
		menu = slidingMenu;
	}

	@Override
	public void run() {
		menu.showMenu();
	}

}
