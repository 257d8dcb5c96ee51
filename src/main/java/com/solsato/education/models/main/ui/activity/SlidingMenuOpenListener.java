/*
 * Hides MainActivity's soft keyboard through DeviceInfoUtils each time the sliding menu reports
 * that it has opened.
 */
package com.solsato.education.models.main.ui.activity;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener;

/**
 * 侧边栏展开时
 */
class SlidingMenuOpenListener implements OnOpenListener {
	final MainActivity activity;

	SlidingMenuOpenListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onOpen() {
		DeviceInfoUtils.hideSoftInput(activity);
	}
}
