/*
 * Carries how a request's reply is handled: the response class and DB controller to register under
 * the request code, an optional fake result used instead of real network settings, and a progress
 * listener for the response. sendRequest reads it once while building the request broadcast.
 */
package com.solsato.BaseFramework.cache.net;

import com.solsato.BaseFramework.libraries.common.model.DownloadResponseModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.BaseFramework.libraries.network.ProgressListener;

public class CallbackParams {
	/** 响应模型的类型 */
	private Class<? extends ResponseModel> modelClass;
	private DBController dbRequest;
	private NetAccessResult netResult;
	private DownloadResponseModel downloadModel;
	private ProgressListener listener;
	private boolean localModify;

	private CallbackParams(Class<? extends ResponseModel> clazz,
			DBController dbRequest, NetAccessResult faked,
			DownloadResponseModel downloadModel, ProgressListener listener,
			boolean localModify) {
		this.modelClass = clazz;
		this.dbRequest = dbRequest;
		this.netResult = faked;
		this.downloadModel = downloadModel;
		this.listener = listener;
		this.localModify = localModify;
	}

	public static CallbackParams create(Class<? extends ResponseModel> clazz,
			DBController dbRequest, ProgressListener listener,
			NetAccessResult... fakeds) {
		// Only the first fake result is used; any further or null ones are ignored.
		if (fakeds != null && fakeds.length > 0 && fakeds[0] != null) {
			return new CallbackParams(clazz, dbRequest, fakeds[0], null,
					listener, true);
		}
		// Both paths set localModify to true and leave downloadModel null, so sendRequest always
		// takes its register-type-and-controller branch for parameters built here.
		return new CallbackParams(clazz, dbRequest, null, null, listener, true);
	}

	public Class<? extends ResponseModel> getModelClass() {
		return modelClass;
	}

	public DBController getDbRequest() {
		return dbRequest;
	}

	public NetAccessResult getNetResult() {
		return netResult;
	}

	public DownloadResponseModel getDownloadModel() {
		return downloadModel;
	}

	public ProgressListener getListener() {
		return listener;
	}

	public boolean isLocalModify() {
		return localModify;
	}
}
