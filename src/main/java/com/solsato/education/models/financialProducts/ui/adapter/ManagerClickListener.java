/*
 * Handles taps on a bank row's manager area. If no manager phone is set, it shows a short toast;
 * otherwise it fills the shared dialog with the manager's name and phone and shows it.
 */
package com.solsato.education.models.financialProducts.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

class ManagerClickListener implements View.OnClickListener {
	final BankListAdapter adapter;

	ManagerClickListener(BankListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(adapter.managerPhone)) {
			Toast.makeText(adapter.context, "网点未提供经理人信息",
					Toast.LENGTH_SHORT).show();
		} else {
			adapter.dialog.showPhoneDetail(adapter.managerName, adapter.managerPhone, false);
			adapter.dialog.show();
			// The window size is set after show(), making the dialog dialogWidth wide and as tall
			// as its content.
			adapter.dialog.getWindow().setLayout(adapter.dialogWidth,
					LayoutParams.WRAP_CONTENT);
		}
	}
}
