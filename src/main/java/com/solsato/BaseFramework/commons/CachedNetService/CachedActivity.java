/*
 * Activity base class that sends cached requests and local cache modifications through
 * CachedNetApplication, passing itself as the listener, and drops all of its registrations when
 * destroyed.
 */
package com.solsato.BaseFramework.commons.CachedNetService;

import android.app.Activity;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBController;

/**
 * 带缓存的网络请求活动基类，封装了带缓存的网络请求的使用方式
 * 
 */
public abstract class CachedActivity extends Activity implements RequestListener {

	protected void sendRequest(CachedRequest request, CallbackParams callbackParams) {
		CachedNetApplication.sendRequest(this, request, callbackParams);
	}

	protected void sendLocalModifyCacheRequest(Class<? extends ResponseModel> modelClass, DBController record) {
		CachedNetApplication.sendLocalModify(this, modelClass, record);
	}

	@Override
	protected void onDestroy() {
		// Every registration held for this activity is cleared before the platform's own teardown
		// in super.onDestroy() runs.
		CachedNetApplication.unregisterAll(this);
		super.onDestroy();
	}
}
