/*
 * Receives the bill product list result and hands it, with the request that produced it, to the
 * activity on the main thread through BillProductsListResultTask.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.models.financialProducts.network.respmodel.BillProductsListRespModel;

/**
 * 理财产品列表callback
 */
class BillProductsListCallback implements ResultCallback<BillProductsListRespModel> {
	final BillProductsActivity activity;
	/**
	 * Kept so the activity can tell which request this result answers.
	 */
	final RequestModel request;

	BillProductsListCallback(BillProductsActivity activity,
			RequestModel request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResult(BillProductsListRespModel model) {
		// Posting to the main looper moves the UI update onto the main thread; the task runs
		// later, not inside this call.
		new Handler(Looper.getMainLooper()).post(new BillProductsListResultTask(this, model));
	}
}
