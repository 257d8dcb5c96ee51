/*
 * Main-thread step that calls the general products activity's onResponseSucceed with the request
 * and list model held by its parent callback.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListRespModel;

/**
 * 能的产品列表结果回调
 */
class GeneralProductsListResultTask implements Runnable {
	final GeneralProductsListCallback parent;
	final FinProductsListRespModel model;

	GeneralProductsListResultTask(
			GeneralProductsListCallback parent,
			FinProductsListRespModel model) {
		this.parent = parent;
		this.model = model;
	}

	@Override
	public void run() {
		// Both the activity and the request are read from the parent callback.
		parent.activity.onResponseSucceed(parent.request, model, true);
	}
}
