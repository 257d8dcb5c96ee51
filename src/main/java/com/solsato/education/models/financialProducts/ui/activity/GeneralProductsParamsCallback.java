/*
 * Receives the general products query parameters and posts them, with their request, to the
 * activity's onResponseSucceed on the main thread through GeneralProductsParamsResultTask.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;

/**
 * 能的产品查询参数callback
 * 
 */
class GeneralProductsParamsCallback implements ResultCallback<FinProductsParamsRespModel> {
	final GeneralProductsActivity activity;
	/**
	 * Kept so the result can be matched to the request that asked for it.
	 */
	final RequestModel request;

	GeneralProductsParamsCallback(GeneralProductsActivity activity,
			RequestModel request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResult(FinProductsParamsRespModel model) {
		// A main-looper Handler is made for each result; the post returns at once and the task
		// runs later on the UI thread.
		new Handler(Looper.getMainLooper()).post(new GeneralProductsParamsResultTask(this, model));
	}
}
