/*
 * Handles two broadcast actions for MainActivity. One sets the sliding menu's behind width to 0 or
 * to the width computed by PersonalCenterUtils. The other switches the visible module, either
 * jumping to the personal center or opening the module named in the extras, and can show the user
 * help window on the home module.
 */
package com.solsato.education.models.main.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

class ChangeModuleReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ChangeModuleReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, final Intent intent) {
		// The string switch needs a non-null action; any other action matches no case and does
		// nothing.
		switch (intent.getAction()) {
		case "com.solsato.education.ACTION_CHANGE_MENU_WIDTH":
			if (intent.getBooleanExtra(activity.getString(R.string.data), false)) {
				// 如果是true宽度为0
				activity.getSlidingMenu().setBehindWidth(0);
			} else
				activity.getSlidingMenu().setBehindWidth(PersonalCenterUtils.getSidebarBehindWidth(activity));
			break;
		case "com.solsato.education.ACTION_CHANGE_MODULE":
			// The goLoginFragment extra takes precedence over the data extra. When it is true, the
			// module index is ignored and the personal center is opened with a second argument of
			// 0.
			if (intent.getBooleanExtra(activity.getString(R.string.goLoginFragment), false)) {
				activity.changeModule(MainActivity.MODULEIDX_PERSONCENTER, 0);
			} else {
				// A missing data extra defaults to MODULEIDX_HOME, so the showUserHelp check below
				// still applies when no module is given.
				int module = intent.getIntExtra(activity.getString(R.string.data), MainActivity.MODULEIDX_HOME);
				activity.changeModule(module);
				if (module == MainActivity.MODULEIDX_HOME) {
					if (intent.getBooleanExtra("showUserHelp", false)) {
						/*
						 * 切换到模块1且要求时，弹出帮助提示
						 */
						activity.showUserHelpWindow();
					}
				}
			}
		}
	}
}
