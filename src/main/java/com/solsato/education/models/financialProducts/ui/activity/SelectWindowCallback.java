/*
 * Forwards an index chosen through IndexSelectListener to BillProductsActivity.showSelectWindow,
 * which opens the selection window for that index.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.education.models.financialProducts.ui.view.IndexSelectListener;

/**
* 选中序号时打开选择窗口
*/
class SelectWindowCallback implements IndexSelectListener {
	final BillProductsActivity activity;
	
	SelectWindowCallback(BillProductsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onIndexSelected(int index) {
		activity.showSelectWindow(index);
	}
}
