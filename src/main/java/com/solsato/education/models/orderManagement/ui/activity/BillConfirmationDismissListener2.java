/*
 * Click listener that closes the given WhyConfirmationDialog when its view is tapped. It also
 * keeps the bill confirmation activity, but onClick only ever uses the dialog.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.view.View;

import com.solsato.education.models.orderManagement.ui.dialog.WhyConfirmationDialog;

/** 点击后关闭对话框 */
class BillConfirmationDismissListener2 implements View.OnClickListener {
	final WhyConfirmationDialog dialog;
	final OrderManagementBillConfirmationActivity activity;

	BillConfirmationDismissListener2(
			OrderManagementBillConfirmationActivity orderManagementBillConfirmationActivity,
			WhyConfirmationDialog whyconfirmationdialog) {
		activity = orderManagementBillConfirmationActivity;
		dialog = whyconfirmationdialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
