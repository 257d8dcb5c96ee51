/*
 * Runs on the main thread and hands the parameter model and original request to the general
 * products activity's onResponseSucceed.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;

/**
 * 能的产品查询参数结果回调
 */
class GeneralProductsParamsResultTask implements Runnable {
	final GeneralProductsParamsCallback parent;
	final FinProductsParamsRespModel model;

	GeneralProductsParamsResultTask(
			GeneralProductsParamsCallback parent,
			FinProductsParamsRespModel model) {
		this.parent = parent;
		this.model = model;
	}

	@Override
	public void run() {
		// Activity and request both come through the parent callback.
		parent.activity.onResponseSucceed(parent.request, model, true);
	}
}
