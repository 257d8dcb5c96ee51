/*
 * Sliding-menu activity base that sends cache-backed network requests and local cache edits
 * through CachedNetApplication, passing itself along, and receives their callbacks as a
 * RequestListener. Subclasses call sendRequest or sendLocalModifyCacheRequest and override only
 * the callbacks they need, because the four implemented here do nothing. onDestroy unregisters the
 * activity from CachedNetApplication before the framework's own teardown runs, and
 * BaseNetActivity's parent chain overrides sendRequest to stamp request models first.
 */
package com.solsato.education.bases.ui.activity;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public abstract class CachedSlidingFragmentAty extends SlidingFragmentActivity implements RequestListener {

	/*
	 * *******************************************************Activity生命周期方法***
	 * *****************************************************************************************
	 */

	@Override
	protected void onDestroy() {
		// Uses the same this argument that both send methods pass, and runs before
		// super.onDestroy.
		CachedNetApplication.unregisterAll(this);
		super.onDestroy();
	}

	/*
	 * ***********************************************************发送请求方法***********
	 * **************************************************************************
	 */
	protected void sendLocalModifyCacheRequest(Class<? extends ResponseModel> modelClass, DBController controller) {
		// Sends a local cache change for the given model class through the supplied DBController;
		// the outcome returns through onLocalModifyCacheSucceed or onLocalModifyCacheFailed.
		CachedNetApplication.sendLocalModify(this, modelClass, controller);
	}

	protected void sendRequest(CachedRequest request, CallbackParams params) {
		CachedNetApplication.sendRequest(this, request, params);
	}

	/*
	 * ***********************************************************实现接口方法***********
	 * **************************************************************************
	 */

	@Override
	public void onLocalModifyCacheFailed(Class<? extends ResponseModel> modelClass, DBController controller,
			DBAccessResult result) {
	}

	@Override
	public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> modelClass, DBController controller,
			DBAccessResult result) {
	}

	/**
	 * Left empty so subclasses can choose their own loading UI; BaseNetActivity overrides this
	 * pair to drive its dialog.
	 */
	@Override
	public void onPostExecute(String tag, RequestModel model, boolean isNeedToDismissDialog,
			boolean isCommitCache) {
	}

	@Override
	public void onPreExecute(String tag, RequestModel model) {
	}
}
