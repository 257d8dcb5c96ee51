/*
 * Handles the entourage check box on the home screen. It stops the table's auto-scroll and clears
 * input focus. Checking locks the rate field to a fixed label; unchecking unlocks it and restores
 * lastRateValue.
 */
package com.solsato.education.models.home.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.solsato.education.R;

class EntourageCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final HomeFragment fragment;
	final View view;

	EntourageCheckListener(HomeFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.scrollTable.stopAutoScroll();
		fragment.clearFocus();
		if (isChecked) {
			HomeFragment.rateInput.setEnabled(false);
			HomeFragment.rateInput.setText(fragment.getString(R.string.HomeFragment_Order_Entourage_Name));
			// The notice pops up on every check until the EntourageNotice_IsHide preference in sp
			// becomes true.
			if (!fragment.sp.getBoolean("EntourageNotice_IsHide", false)) {
				fragment.showEntouragePopWindow(view);
			}
		} else {
			HomeFragment.rateInput.setEnabled(true);
			HomeFragment.rateInput.setText(fragment.lastRateValue);
		}
	}

}
