/*
 * Hides the soft keyboard each time the general products sliding menu closes.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 能的产品菜单关闭监听
 */
class GeneralProductsMenuCloseListener implements SlidingMenu.OnCloseListener {
	final GeneralProductsActivity activity;

	GeneralProductsMenuCloseListener(GeneralProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose(boolean isPortrait) {
		// isPortrait is not checked; the keyboard is hidden whichever way the screen is turned.
		DeviceInfoUtils.hideSoftInput(activity);
	}
}
