/*
 * Runnable that passes a parameter response to the activity held by the given ParamsCallback,
 * together with that callback's request model, and marks the result as coming from cache.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;

/**
* 传递数据任务
*/
class DeliverResponseTask implements Runnable {
	final ParamsCallback owner;
	final FinProductsParamsRespModel model;
	
	DeliverResponseTask(ParamsCallback owner, FinProductsParamsRespModel model) {
		this.owner = owner;
		this.model = model;
	}
	
	@Override
	public void run() {
		owner.activity.onResponseSucceed(owner.model, model, true);
	}
}
