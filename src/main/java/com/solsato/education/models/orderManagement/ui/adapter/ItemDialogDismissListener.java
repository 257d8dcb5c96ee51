/*
 * Clears the adapter's detailDialog reference when the bill detail dialog closes, so
 * WanJieBillArrayAdapter.showSelectedBill no longer updates that dialog.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class ItemDialogDismissListener implements OnDismissListener {
	final WanJieItemClickListener itemListener;
	ItemDialogDismissListener(WanJieItemClickListener itemListener){
		this.itemListener = itemListener;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		itemListener.adapter.detailDialog = null;
	}
}
