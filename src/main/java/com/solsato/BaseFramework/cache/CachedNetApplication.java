/*
 * Gives the app a static front end to a broadcast-based request service: it starts the service
 * when the application is created. Each send call registers the request under a new numeric code,
 * registers a receiver for the response action ending in that code, then broadcasts the request
 * inside the app's own package. Receivers are kept in a map from listener to code to receiver, so
 * one request or all of a listener's requests can be unregistered later. Code-keyed registries
 * carry the request model, response class and database controller to the service side, so they are
 * filled before the broadcast is sent.
 */
package com.solsato.BaseFramework.cache;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.solsato.BaseFramework.cache.net.AccessMode;
import com.solsato.BaseFramework.cache.net.CachedNetService;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.cache.net.ResultReceiver;
import com.solsato.BaseFramework.libraries.common.a.crypto.CryptoConfig;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.JsonUtils;
import com.solsato.BaseFramework.libraries.common.model.DownloadResponseModel;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.RequestRegistry;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseTypeRegistry;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.BaseFramework.libraries.database.ControllerRegistry;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;

import java.io.Serializable;
import java.util.HashMap;

import org.litepal.LitePalApplication;

public class CachedNetApplication extends LitePalApplication {

	/**
	 * Set in onCreate; every static method below reads it, so they assume the application has
	 * already been created.
	 */
	private static Context appContext;

	/**
	 * Two-level map: the outer key is the listener and the inner key the request code, so a
	 * listener with several pending requests holds one receiver per code. Only the synchronized
	 * static methods change it.
	 */
	private static HashMap<RequestListener, HashMap<Long, ResultReceiver>> receiversByRequest = new HashMap<>();

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		startCachedNetService();
	}

	/**
	 * Starts the service only if its action receiver is not registered yet; both send methods call
	 * this first, so a stopped service is started again before a request is broadcast.
	 */
	private static void startCachedNetService() {
		CachedNetService netService = CachedNetService.getInstance(appContext);
		if (!netService.isRunning())
			netService.start();
	}

	/**
	 * Replaces the controller's options with a new Bundle built from the old one, so the
	 * controller stored in the registry no longer holds the caller's Bundle object.
	 */
	private static DBController detachBundle(DBController dbController) {
		dbController.setOptions(new Bundle(dbController.getOptions()));
		return dbController;
	}

	/**
	 * Round-trips the object through JSON to build a separate instance of the given class, so the
	 * registered or broadcast copy is a different object from the caller's.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T castModel(Object request, Class<T> clazz) {
		String jsonRequest = JsonUtils.toJson(request);
		return JsonUtils.fromJson(jsonRequest, clazz);
	}

	public static void stopCachedNetService() {
		CachedNetService netService = CachedNetService.getInstance(appContext);
		if (netService.isRunning())
			netService.stop();
	}

	/**
	 * 注销监听器的全部广播接收器
	 * 
	 * @param listener
	 */
	public synchronized static void unregisterAll(RequestListener listener) {
		// 清理广播接收器
		final HashMap<Long, ResultReceiver> unregister = receiversByRequest
				.get(listener);
		// A listener with no registered receivers skips the cleanup but is still told below that
		// its requests ended.
		if (unregister != null) {
			for (ResultReceiver receiver : unregister.values()) {
				// An unregister failure, such as a receiver that is no longer registered, is
				// printed and skipped so the remaining receivers are still unregistered.
				try {
					appContext.unregisterReceiver(receiver);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			receiversByRequest.remove(listener);
		}
		// 通知监听器请求结束
		listener.onPostExecute(null, null, false, true);

	}

	/**
	 * 单个请求销毁监听器
	 * @param listener
	 * @param code
	 */
	public synchronized static void unregisterRequest(RequestListener listener,
			long code) {
		// 获取所绑定的监听器
		final HashMap<Long, ResultReceiver> unregister = receiversByRequest
				.get(listener);
		// Only the receiver for this code is removed; the listener's inner map stays in the outer
		// map even when it becomes empty.
		if (unregister != null) {
			// 从广播接收者中获取监听器
			ResultReceiver receiver = unregister.remove(code);
			if (receiver != null) {
				try {
					appContext.unregisterReceiver(receiver);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 注册新的监听器
	 * @param listener
	 * @param code
	 * @param localModify 是否为本地缓存修改
	 */
	private synchronized static void registerReceiver(RequestListener listener,
			long code, boolean localModify) {
		// A new receiver wrapping the listener is created for each call, so each code gets its
		// own.
		ResultReceiver receiver = new ResultReceiver(listener);
		HashMap<Long, ResultReceiver> unregister = receiversByRequest
				.get(listener);
		if (unregister == null) {
			unregister = new HashMap<>();
			receiversByRequest.put(listener, unregister);
		}
		// 监听器加入对象池
		unregister.put(code, receiver);
		//添加广播接收
		IntentFilter filter = new IntentFilter();
		// The action ends in the request code, e.g. code 42 gives ACTION_RESPONSE_PREFIX_42, so
		// the receiver only gets broadcasts for its own request; local-modify requests use the
		// separate LOCALMODIFYCACHE prefix that the service's onResult sends on.
		if (!localModify)//网络监听器
			filter.addAction("com.solsato.BaseFramework.ACTION_RESPONSE_PREFIX_" + code);
		else//数据库监听器
			filter.addAction("com.solsato.BaseFramework.ACTION_RESPONSE_LOCALMODIFYCACHE_PREFIX_"
					+ code);
		//注册广播
		InternalReceivers.register(appContext, receiver, filter);
	}

	/**
	 * Sets the default crypto config the service falls back to when a request carries none of its
	 * own.
	 */
	public static void setSecurityConfig(CryptoConfig config) {
		CachedNetService.getInstance(appContext).setSecurityConfig(config);
	}

	/**
	 * 数据库数据加载 我们通过广播来通知数据库的数据加载到界面
	 * @param listener
	 * @param respClass
	 * @param dbRequest
	 */
	public static void sendLocalModify(RequestListener listener,
			Class<? extends ResponseModel> respClass, DBController dbRequest) {
		startCachedNetService();
		// No request model is registered for a database-only request; the returned code still keys
		// the receiver, the response class and the controller.
		long newCode = RequestRegistry.getInstance().register(null);
		registerReceiver(listener, newCode, true);
		// 更新了返回数据的集合
		ResponseTypeRegistry.getInstance().registerType(newCode, respClass);
		ControllerRegistry.getInstance().register(newCode,
				detachBundle(dbRequest));

		// 发起请求
		Intent intent = new Intent("com.solsato.BaseFramework.ACTION_REQUEST_LOCALMODIFYCACHE");
		intent.setPackage(appContext.getPackageName());
		intent.putExtra("REQUEST_CODE", newCode);
		appContext.sendBroadcast(intent);
	}

	/**
	 * 网络数据请求
	 * @param listener
	 * @param request
	 * @param params
	 */
	public static void sendRequest(RequestListener listener,
			CachedRequest request, CallbackParams params) {
		startCachedNetService();

		String url = request.getUrl();
		RequestModel req = request.getModel();

		if (req != null)
			req = castModel(req, req.getClass());
		listener.onPreExecute(url, req);
		// The copied model is registered, and the code it returns becomes the suffix of the
		// response action.
		long newCode = RequestRegistry.getInstance().register(req);
		registerReceiver(listener, newCode, false);

		Intent intent = new Intent("com.solsato.BaseFramework.ACTION_REQUEST");
		intent.setPackage(appContext.getPackageName());
		intent.putExtra("REQUEST_CODE", newCode);
		intent.putExtra("REQUEST_URL", url);
		AccessMode mode = request.getMode();
		int accessMode = mode.getAccessMode();
		intent.putExtra("REQUEST_ACCESSMODE", accessMode);
		// When the params carry a prepared NetAccessResult, only that result is sent and the
		// upload, timeout, proxy, security and request-listener extras are left out.
		NetAccessResult faked = params.getNetResult();
		if (faked == null) {
			// JSON data is attached only when the access mode reports upload data, and file extras
			// only when at least one path is given.
			if (AccessMode.hasUploadData(accessMode)) {
				intent.putExtra("REQUEST_KEY_OF_JSONDATA",
						mode.getJsonData());
				String[] upFiles = mode.getUploadPaths();
				if (upFiles != null && upFiles.length > 0) {
					intent.putExtra("REQUEST_KEY_OF_UPLOADFILES",
							mode.getUploadKey());
					intent.putExtra("REQUEST_UPLOADFILE_PATHS",
							upFiles);
				}
			}
			intent.putExtra("REQUEST_TIMEOUT_VALUES",
					mode.getTimeoutValues());
			intent.putExtra("REQUEST_PROXY", mode.getProxy());
			intent.putExtra("REQUEST_SECURITY_CONFIG",
					mode.getSecurityConfig());
			intent.putExtra("REQUEST_LISTENER_FOR_REQUEST",
					mode.getRequestListener());
		} else {
			intent.putExtra("REQUEST_FAKERESULT", faked);
		}

		// With local modify, the response class and optional controller are registered under the
		// code for the service to read; otherwise a JSON copy of the download model travels in the
		// intent.
		if (params.isLocalModify()) {
			ResponseTypeRegistry.getInstance().registerType(newCode,
					params.getModelClass());
			DBController dbRequest = params.getDbRequest();
			if (dbRequest != null)
				ControllerRegistry.getInstance().register(newCode,
						detachBundle(dbRequest));
		} else {
			DownloadResponseModel resp = params.getDownloadModel();
			intent.putExtra("REQUEST_RESPMODEL_FOR_DOWNLOAD",
					(Serializable) castModel(resp, resp.getClass()));
		}
		intent.putExtra("REQUEST_LISTENER_FOR_RESPONSE",
				params.getListener());
		appContext.sendBroadcast(intent);
	}

}
