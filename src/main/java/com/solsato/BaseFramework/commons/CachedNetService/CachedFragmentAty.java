/*
 * FragmentActivity base class that passes itself as the listener when sending cached requests or
 * local cache modifications through CachedNetApplication, and releases every registration when it
 * is destroyed.
 */
package com.solsato.BaseFramework.commons.CachedNetService;

import android.support.v4.app.FragmentActivity;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBController;

/**
 * 带缓存的网络请求活动碎片基类，封装了带缓存的网络请求的使用方式
 * 
 */
public abstract class CachedFragmentAty extends FragmentActivity implements RequestListener {

	@Override
	protected void onDestroy() {
		// All registrations for this activity are dropped first, before super.onDestroy() runs.
		CachedNetApplication.unregisterAll(this);
		super.onDestroy();
	}

	protected void sendLocalModifyCacheRequest(Class<? extends ResponseModel> modelClass, DBController record) {
		CachedNetApplication.sendLocalModify(this, modelClass, record);
	}

	protected void sendRequest(CachedRequest request, CallbackParams callbackParams) {
		CachedNetApplication.sendRequest(this, request, callbackParams);
	}
}
