/*
 * Opens the adapter's shared dialog with the tapped view's text as the phone to copy, unless that
 * text is the placeholder.
 */
package com.solsato.education.models.financialProducts.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

class SingleTextClickListener implements View.OnClickListener {
	final BankListAdapter adapter;

	SingleTextClickListener(BankListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String phone = ((TextView) v).getText().toString();
		// Compares against the same literal that fillContactLayout writes for empty data, so the
		// two strings must stay identical or the placeholder becomes clickable.
		if (!TextUtils.equals(phone, "暂无数据")) {
			adapter.dialog.showCopyPhone(phone);
			adapter.dialog.show();
			adapter.dialog.getWindow().setLayout(adapter.dialogWidth,
					LayoutParams.WRAP_CONTENT);
		}
	}
}
