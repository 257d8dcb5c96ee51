/*
 * Reports one network or database response to the listener on whatever thread runs it, then
 * signals in every case that the request has finished.
 */
package com.solsato.BaseFramework.cache.net;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;

/**
 * 网络请求回调
 * 
 */
class ResponseCallbackTask implements Runnable {

	final ResponseDispatchTask parent;
	final Serializable response;
	final RequestModel model;
	final boolean fromDb;
	final Serializable exception;

	ResponseCallbackTask(ResponseDispatchTask parent, Serializable response,
			RequestModel model, boolean fromDb, Serializable exception) {
		this.parent = parent;
		this.response = response;
		this.model = model;
		this.fromDb = fromDb;
		this.exception = exception;
	}

	@Override
	public void run() {
		// A null response means failure, and the exception extra is then cast to AccessResult.
		// That extra is null if the intent carried none.
		if (response != null) {
			parent.receiver.listener.onResponseSucceed(model,
					(ResponseModel) response, fromDb);
		} else {
			parent.receiver.listener.onResponseFailed(model,
					(AccessResult) exception);
		}
		// Runs after either branch, using the request URL stored in the dispatch intent. The final
		// argument is always false here.
		parent.receiver.listener.onPostExecute(
				parent.intent.getStringExtra("REQUEST_URL"),
				model, fromDb, false);
	}

}
