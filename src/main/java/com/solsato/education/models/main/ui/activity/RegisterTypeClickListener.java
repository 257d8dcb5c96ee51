/*
 * Click handler for a registration-type chooser in a FadePopupWindow. Three checkboxes act as a
 * single choice, and the chosen code is kept in selectedType[0]. Two buttons save that choice
 * through MainActivity.doSaveUserInfoAndClose and then open either the personal center or the home
 * fragment's order confirmation.
 */
package com.solsato.education.models.main.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.solsato.education.R;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.home.ui.view.FadePopupWindow;

/**
 * 注册类别 点击监听器
 * 
 */
class RegisterTypeClickListener implements View.OnClickListener {
	final MainActivity activity;
	/**
	 * One-element array shared with whoever builds this listener, so the chosen code can be read
	 * outside it; -1 means no type has been picked yet.
	 */
	final int[] selectedType;
	final View enabledView, visibilityView;
	final CheckBox companyBox, financialBox, personBox;
	final FadePopupWindow userInfoView;

	RegisterTypeClickListener(MainActivity mainActivity, int[] selectedTypeArray, View enabledView_0,
			View visibilityView_0, CheckBox companyBox_0, CheckBox financialBox_0, CheckBox personBox_0,
			FadePopupWindow userInfoView_0) {
		activity = mainActivity;
		selectedType = selectedTypeArray;
		enabledView = enabledView_0;
		visibilityView = visibilityView_0;
		companyBox = companyBox_0;
		financialBox = financialBox_0;
		personBox = personBox_0;
		userInfoView = userInfoView_0;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 当前选择的类型
		if (id == R.id.company || id == R.id.person || id == R.id.financial) {
			// The first pick of any type enables both views. Later clicks skip this because
			// selectedType[0] is no longer -1.
			if (selectedType[0] == -1) { // 刚开始选择类型
				enabledView.setEnabled(true);
				visibilityView.setEnabled(true);
			}
		}
		switch (id) {
		case R.id.company:
			// Each type branch runs only when its box is unchecked and writes a code: company 1,
			// person 2, financial 0. It checks its own box and unchecks the other two. Financial
			// hides visibilityView, while company and person show it.
			if (!companyBox.isChecked()) {
				selectedType[0] = 1;
				financialBox.setChecked(false);
				companyBox.setChecked(true);
				personBox.setChecked(false);
				visibilityView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.person:
			if (!personBox.isChecked()) {
				selectedType[0] = 2;
				financialBox.setChecked(false);
				companyBox.setChecked(false);
				personBox.setChecked(true);
				visibilityView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.financial:
			if (!financialBox.isChecked()) {
				selectedType[0] = 0;
				financialBox.setChecked(true);
				companyBox.setChecked(false);
				personBox.setChecked(false);
				visibilityView.setVisibility(View.GONE);
			}
			break;
		// Both buttons first save the current selectedType[0] and close userInfoView, then go to
		// different screens.
		case R.id.btn_regist:
			activity.doSaveUserInfoAndClose(selectedType[0], userInfoView);
			activity.changeModule(MainActivity.MODULEIDX_PERSONCENTER);
			break;
		// homeFragment is cast to HomeFragment here, so it must hold that type when this button is
		// clicked.
		case R.id.btn_try:
			activity.doSaveUserInfoAndClose(selectedType[0], userInfoView);
			((HomeFragment) activity.homeFragment).gotoOrderConfirm();
			break;

		}
	}
}
