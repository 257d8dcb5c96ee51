/*
 * Unpacks a broadcast intent for one request code and posts the matching callback task to the
 * main-thread handler. It then clears that request's entries from the shared registries once no
 * further result is expected. Response intents and local-modification intents take separate
 * branches.
 */
package com.solsato.BaseFramework.cache.net;

import android.content.Intent;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.RequestRegistry;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseTypeRegistry;
import com.solsato.BaseFramework.libraries.database.ControllerRegistry;
import com.solsato.BaseFramework.libraries.database.DBController;

import java.io.Serializable;

/**
 * 向主线程派发回调
 * 
 */
class ResponseDispatchTask implements Runnable {

	final ResultReceiver receiver;
	final Intent intent;

	ResponseDispatchTask(ResultReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		// Every registry lookup below is keyed by this code. If the extra is missing, -1 is used.
		long code = intent.getLongExtra("REQUEST_CODE", -1L);
		RequestRegistry registry = RequestRegistry.getInstance();
		DBController dbRecord = ControllerRegistry.getInstance().get(code);
		if (intent.getAction().startsWith("com.solsato.BaseFramework.ACTION_RESPONSE_PREFIX_")) {
			RequestModel request = registry.getRequest(code);
			Serializable responseModel = intent.getSerializableExtra("RESPONSE_MODEL");
			boolean isFromDB = intent.getBooleanExtra("RESPONSE_IS_FROMDB", false);
			Serializable accessResult = intent.getSerializableExtra("RESPONSE_EXCEPTION_RESULT");
			CachedNetService.mainHandler.post(new ResponseCallbackTask(this, responseModel, request, isFromDB, accessResult));
			// With no database record, a single response ends the request. Otherwise the first
			// response only stores a status, and the second, finding that status, triggers the
			// cleanup.
			if (dbRecord == null || registry.hasStatus(code)) {
				registry.removeRequest(code);
				ResponseTypeRegistry.getInstance().removeType(code);
				ControllerRegistry.getInstance().remove(code);
				registry.removeStatus(code);
				CachedNetApplication.unregisterRequest(receiver.listener, code);
			} else {
				// 低16位：是否成功；高16位：0为来自数据库，1为来自网络
				int status = (responseModel == null ? 0 : 1) | ((isFromDB ? 0 : 1) << 16);
				registry.putStatus(code, status);
			}
		} else {
			// A local-modification result ends the request at once. No status is involved, so only
			// the other registries are cleared.
			Class<? extends ResponseModel> type = ResponseTypeRegistry.getInstance().getType(code);
			Serializable result = intent.getSerializableExtra("RESPONSE_LOCALMODIFYCACHE_RESULT");
			CachedNetService.mainHandler.post(new LocalModifyCallbackTask(this, result, type, dbRecord));
			registry.removeRequest(code);
			ResponseTypeRegistry.getInstance().removeType(code);
			ControllerRegistry.getInstance().remove(code);
			CachedNetApplication.unregisterRequest(receiver.listener, code);
		}
	}
}
