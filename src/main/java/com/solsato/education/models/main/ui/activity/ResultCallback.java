/*
 * Receives the outcome of a request in one of two forms: an AccessResult, or a ResponseModel with
 * a success flag. Each call also passes back the RequestModel it answers.
 */
package com.solsato.education.models.main.ui.activity;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 请求结果的回调
 * 
 */
public interface ResultCallback {
	public void onAccessResult(RequestModel request, AccessResult result);

	public void onResponse(RequestModel request,
			ResponseModel responseModel, boolean success);
}
