/*
 * Callbacks a caller implements to follow a request from before it is sent until after its last
 * result, for both network replies and local cache changes.
 */
package com.solsato.BaseFramework.cache.net;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;

/**
 * 对网络和数据库操作做出监听
 * 
 */
public interface RequestListener {
	/**
	 * 请求发出前回调
	 * @param url
	 * @param req  请求model
	 */
	void onPreExecute(String url, RequestModel req);

	/**
	 * 
	 * @param req
	 * @param respModel 根据url解析成对应respModel
	 * @param isLocalData
	 *            true 从数据库中取数据 false 从网络取数据
	 */
	void onResponseSucceed(RequestModel req, ResponseModel respModel,
			boolean isLocalData);

	void onResponseFailed(RequestModel req, AccessResult accessResult);

	void onLocalModifyCacheSucceed(
			Class<? extends ResponseModel> modelType,
			DBController dbRequest, DBAccessResult dbResult);

	void onLocalModifyCacheFailed(
			Class<? extends ResponseModel> modelType,
			DBController dbRequest, DBAccessResult dbResult);

	/**
	 * CachedNetApplication.unregisterAll calls this with a null URL and request, isLocalData false
	 * and isResult true.
	 */
	void onPostExecute(String url, RequestModel req, boolean isLocalData,
			boolean isResult);

}
