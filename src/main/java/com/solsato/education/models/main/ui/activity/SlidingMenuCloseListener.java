/*
 * When the sidebar closes, MainActivity is asked to show the user help window. If the
 * financial-products module is current and isRightMenuOpen is set, that flag is cleared and the
 * soft keyboard is hidden.
 */
package com.solsato.education.models.main.ui.activity;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnCloseListener;

/**
 * 侧边栏关闭监听
 */
class SlidingMenuCloseListener implements OnCloseListener {
	final MainActivity activity;
	
	SlidingMenuCloseListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClose(boolean addHistory) {
		activity.showUserHelpWindow();
		if (MainActivity.moduleIdx == MainActivity.MODULEIDX_FINPRODUCTS && activity.isRightMenuOpen) {
			activity.isRightMenuOpen = false;
			DeviceInfoUtils.hideSoftInput(activity);
		}
	}
}
