/*
 * Receives the bill products query parameters and forwards them, with their request, to the
 * activity's onResponseSucceed on the main thread through BillProductsParamsResultTask.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;

/**
 * 理财产品查询参数callback
 * 
 */
class BillProductsParamsCallback implements ResultCallback<FinProductsParamsRespModel> {
	final BillProductsActivity activity;
	/**
	 * Passed back with the result so the activity can match it to this request.
	 */
	final RequestModel request;

	BillProductsParamsCallback(BillProductsActivity activity,
			RequestModel request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResult(FinProductsParamsRespModel model) {
		// A new Handler bound to the main looper is made for each result; the post returns at once
		// and the task runs later on the UI thread.
		new Handler(Looper.getMainLooper()).post(new BillProductsParamsResultTask(this, model));
	}
}
