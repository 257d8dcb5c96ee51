/*
 * Main-thread step of the list callback: passes the stored request and list model to the bill
 * activity's onResponseSucceed.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.education.models.financialProducts.network.respmodel.BillProductsListRespModel;

/**
 * 理财产品列表结果回调
 */
class BillProductsListResultTask implements Runnable {
	final BillProductsListCallback parent;
	final BillProductsListRespModel model;

	BillProductsListResultTask(
			BillProductsListCallback parent,
			BillProductsListRespModel model) {
		this.parent = parent;
		this.model = model;
	}

	@Override
	public void run() {
		// Reads the activity and request through the parent callback rather than keeping its own
		// copies.
		parent.activity.onResponseSucceed(parent.request, model, true);
	}
}
