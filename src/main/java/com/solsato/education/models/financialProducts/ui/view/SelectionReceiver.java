/*
 * Applies a pick broadcast to its FilterItemView: it stores the received code and bank flag, then
 * maps the code to the text the row shows.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamItem;

class SelectionReceiver extends BroadcastReceiver{
	final FilterItemView owner;
	SelectionReceiver(FilterItemView owner){
		this.owner=owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra key for the code is the value of the R.string.data resource.
		owner.selectionCode = intent.getStringExtra(context.getString(R.string.data));
		owner.fromBank = intent.getBooleanExtra("from_bank_key", false);
		if (owner.multiChoice) {
			StringBuilder builder = new StringBuilder();
			// Codes are split on a full-width comma and each is mapped to its item name. Example:
			// codes A，B naming X and Y build X，Y， and the trailing comma is removed.
			String[] parts = owner.selectionCode.split("，");
			for (String p : parts) {
				for (FinProductsParamItem item : owner.items) {
					if (item.getCode().equals(p)) {
						builder.append(item.getName()).append("，");
						break;
					}
				}
			}
			owner.resultText.setText(builder.deleteCharAt(builder.length() - 1));
			return;
		}
		// List picks show the matching item's name, and org-type rows notify their listener first;
		// an unknown code changes nothing. Bank picks show name_key directly.
		if (!owner.fromBank) {
			for (FinProductsParamItem item : owner.items) {
				if (item.getCode().equals(owner.selectionCode)) {
					if (TextUtils.equals(owner.name, owner.context.getResources().getString(R.string.financialProductsFilterOrgType))
					    || TextUtils.equals(owner.name, owner.context.getResources().getString(R.string.billProductsFilterOrgType))) {
						if (owner.orgTypeListener != null) {
							owner.orgTypeListener.onOrgTypeSelected(owner.selectionCode);
						}
					}
					owner.statusText.setText(item.getName());
					break;
				}
			}
		}else {
			owner.statusText.setText(intent.getStringExtra("name_key"));
		}
	}
};
