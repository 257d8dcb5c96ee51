/*
 * Delivers the outcome of a local cache modification to the listener held by the parent dispatch
 * task, choosing the success or failure callback from the result's own flag.
 */
package com.solsato.BaseFramework.cache.net;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;

import java.io.Serializable;

/**
 * 本地修改数据库回调
 * 
 */
class LocalModifyCallbackTask implements Runnable {

	final ResponseDispatchTask parent;
	final Serializable result;
	final Class<? extends ResponseModel> modelClass;
	final DBController dbRecord;

	LocalModifyCallbackTask(ResponseDispatchTask parent,
			Serializable result, Class<? extends ResponseModel> modelClass, DBController dbRecord) {
		this.parent = parent;
		this.result = result;
		this.modelClass = modelClass;
		this.dbRecord = dbRecord;
	}

	@Override
	public void run() {
		// The result must be a DBAccessResult. Both branches pass the same model class, record and
		// result, so only the callback that fires differs.
		if (((DBAccessResult) result).isAccessSucceed()) {
			parent.receiver.listener.onLocalModifyCacheSucceed(modelClass, dbRecord,
					(DBAccessResult) result);
		} else {
			parent.receiver.listener.onLocalModifyCacheFailed(modelClass, dbRecord,
					(DBAccessResult) result);
		}
	}
}
