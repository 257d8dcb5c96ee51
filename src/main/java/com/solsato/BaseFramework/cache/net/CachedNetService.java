/*
 * Singleton that receives the request broadcasts sent inside the app package, runs network and
 * database work on AsyncTask executors, and broadcasts results back on actions ending in the
 * request code. A network request reads its model, response class and controller from the
 * code-keyed registries. If the network content parses into the registered response class and a
 * controller exists, a database task runs with the parsed model before any reply. Results passed
 * to onAccessResult and onKeyedResult leave through sendResponse, while onResult sends on the
 * LOCALMODIFYCACHE action. start and stop add and remove the single action receiver, which is also
 * what isRunning checks.
 */
package com.solsato.BaseFramework.cache.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.solsato.BaseFramework.libraries.common.a.crypto.CryptoConfig;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.JsonUtils;
import com.solsato.BaseFramework.libraries.common.model.DownloadResponseModel;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.RequestRegistry;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseTypeRegistry;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.BaseFramework.libraries.database.ControllerRegistry;
import com.solsato.BaseFramework.libraries.database.DBAccessCallback;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBAccessTask;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.AccessResultListener;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.BaseFramework.libraries.network.NetAccessTask;
import com.solsato.BaseFramework.libraries.network.ProgressListener;

import java.io.Serializable;

public final class CachedNetService implements DBAccessCallback, AccessResultListener {

	/**
	 * Created lazily by getInstance; the context passed on the first call supplies the application
	 * context used for all later work.
	 */
	private static CachedNetService instance;

	private Context context;

	public static Handler mainHandler;

	private CryptoConfig securityConfig = CryptoConfig.create(CryptoConfig.NONE);
	
	/**
	 * Later calls ignore the context argument and return the existing instance.
	 */
	public static CachedNetService getInstance(Context context) {
		if (instance == null) {
			instance = new CachedNetService(context);
		}
		return instance;
	}

	private BroadcastReceiver actionReceiver;

	private CachedNetService(Context context) {
		// Keeps the application context rather than the caller's, so the singleton does not hold a
		// short-lived context.
		this.context = context.getApplicationContext();
		mainHandler = new Handler(context.getMainLooper());
	}

	/**
	 * NetAccessResult or DBAccessResult values go under RESPONSE_EXCEPTION_RESULT and any other
	 * value under RESPONSE_MODEL, so the receiver can tell results from models by the extra key;
	 * fromLocal marks data reported as coming from the database.
	 */
	private void sendResponse(long code, String url, Serializable result,
			boolean fromLocal) {
		Intent intent = new Intent("com.solsato.BaseFramework.ACTION_RESPONSE_PREFIX_" + code);
		intent.setPackage(context.getPackageName());
		intent.putExtra("REQUEST_CODE", code);
		intent.putExtra("REQUEST_URL", url);
		if (result instanceof NetAccessResult
				|| result instanceof DBAccessResult) {
			intent.putExtra("RESPONSE_EXCEPTION_RESULT", result);
		} else {
			intent.putExtra("RESPONSE_MODEL", result);
		}
		intent.putExtra("RESPONSE_IS_FROMDB", fromLocal);
		context.sendBroadcast(intent);
	}

	// 数据库 和 网络数据的请求 使用action 来区分
	final void handleRequest(Intent intent) {
		long code = intent.getLongExtra("REQUEST_CODE", -1);
		//获取上送数据
		RequestModel req = RequestRegistry.getInstance().getRequest(code);
		int accessMode = intent.getIntExtra("REQUEST_ACCESSMODE",
				AccessMode.MODE_ALL);
		// A fake result selects the shorter task constructor, which takes none of the upload,
		// proxy, security or listener extras.
		NetAccessResult faked = (NetAccessResult) intent
				.getSerializableExtra("REQUEST_FAKERESULT");
		NetAccessTask task;
		if (faked == null) {
			Serializable security = intent
					.getSerializableExtra("REQUEST_SECURITY_CONFIG");
			// A request without its own config falls back to the one set through
			// setSecurityConfig, which starts as CryptoConfig.NONE.
			if (security == null)
				security = securityConfig;
			task = new NetAccessTask(
					context,
					code,
					intent.getStringExtra("REQUEST_URL"),
					accessMode,
					intent.getStringExtra("REQUEST_KEY_OF_JSONDATA"),
					intent.getStringExtra("REQUEST_KEY_OF_UPLOADFILES"),
					intent.getStringArrayExtra("REQUEST_UPLOADFILE_PATHS"),
					intent.getIntArrayExtra("REQUEST_TIMEOUT_VALUES"),
					intent.getStringExtra("REQUEST_PROXY"),
					(CryptoConfig) security,
					(ProgressListener) intent.getSerializableExtra("REQUEST_LISTENER_FOR_REQUEST"),
					(DownloadResponseModel) intent.getSerializableExtra("REQUEST_RESPMODEL_FOR_DOWNLOAD"),
					(ProgressListener) intent.getSerializableExtra("REQUEST_LISTENER_FOR_RESPONSE"));
		} else {
			task = new NetAccessTask(
					context,
					code,
					intent.getStringExtra("REQUEST_URL"),
					accessMode,
					(DownloadResponseModel) intent.getSerializableExtra("REQUEST_RESPMODEL_FOR_DOWNLOAD"),
					faked);
		}
		//设置网络结果回调
		task.setListener(this);
		// Before API 11 plain execute already runs tasks in parallel; from 11 on it is serial, so
		// the thread pool is named explicitly to let network and database tasks run together.
		if (Build.VERSION.SDK_INT < 11) {
			task.execute(req);
		} else {
			task.executeOnExecutor(NetAccessTask.THREAD_POOL_EXECUTOR, req);
		}

		// 本地数据库加载数据
		DBController dbRequest = ControllerRegistry.getInstance().get(code);
		// When a controller was registered for this code, a database task runs alongside the
		// network task instead of waiting for it.
		if (dbRequest != null) {
			DBAccessTask task2 = new DBAccessTask(context, code,
					intent.getStringExtra("REQUEST_URL"), false);
			task2.setListener(this);
			if (Build.VERSION.SDK_INT < 11) {
				task2.execute(dbRequest);
			} else {
				task2.executeOnExecutor(DBAccessTask.THREAD_POOL_EXECUTOR,
						dbRequest);
			}
		}
	}

	/**
	 * Runs only a database task with the controller registered under the code; the intent sent by
	 * sendLocalModify carries no REQUEST_URL extra, so the URL passed on is null.
	 */
	final void handleLocalModify(Intent intent) {
		long code = intent.getLongExtra("REQUEST_CODE", -1);
		DBController dbRequest = ControllerRegistry.getInstance().get(code);

		DBAccessTask task = new DBAccessTask(context, code,
				intent.getStringExtra("REQUEST_URL"), true);
		task.setListener(this);
		if (Build.VERSION.SDK_INT < 11) {
			task.execute(dbRequest);
		} else {
			task.executeOnExecutor(DBAccessTask.THREAD_POOL_EXECUTOR,
					dbRequest);
		}
	}
	
	/**
	 * A second call while running registers nothing; one receiver covers both request actions.
	 */
	public synchronized void start() {
		if (actionReceiver == null) {
			actionReceiver = new ActionReceiver(this);
			IntentFilter filter = new IntentFilter(
					"com.solsato.BaseFramework.ACTION_REQUEST");
			filter.addAction("com.solsato.BaseFramework.ACTION_REQUEST_LOCALMODIFYCACHE");
			InternalReceivers.register(context, actionReceiver, filter);
			CrashLogger.log(this.getClass().getSimpleName(), "CachedNetService 已经运行!");
		}
	}

	@Override
	public void onResult(long code, DBAccessResult result) {
		// The action ends in the code, matching the filter registered with localModify true; a
		// null result is replaced by an error result with code 0.
		Intent intent = new Intent(
				"com.solsato.BaseFramework.ACTION_RESPONSE_LOCALMODIFYCACHE_PREFIX_" + code);
		intent.setPackage(context.getPackageName());
		intent.putExtra("REQUEST_CODE", code);
		if (result != null) {
			intent.putExtra("RESPONSE_LOCALMODIFYCACHE_RESULT",
					result);
		} else {
			intent.putExtra("RESPONSE_LOCALMODIFYCACHE_RESULT",
					new DBAccessResult(0,
							"DBCtrl中关键函数的返回值不要为空!"));
		}
		context.sendBroadcast(intent);
	}

	@Override
	public void onAccessResult(long code, String url, int accessMode,
			NetAccessResult netResult) {
		// A failed access is forwarded as is; status code 10 sends the raw content without
		// parsing; any other successful status is parsed into the registered response class.
		if (netResult.isAccessSucceed()) {
			if (netResult.getStatusCode() != 10) {
				// 从请求得到的内容获取得到响应模型(根据Json数据以Response的类型)
				@SuppressWarnings("unchecked")
				Class<? extends ResponseModel> respClass = ResponseTypeRegistry
						.getInstance().getType(code);
				ResponseModel respModel = null;
				String content = null;
				// 111 stands for a missing response class; it becomes 109 when the class exists
				// but parsing fails for a mode that has JSON data.
				int recode = 111;
				String desc = "未能在RespModelFactory中找到所需的RespModel.class，ResponseModel创建失败!";
				if (respClass != null) {
					try {
						content = (String) netResult.getContent();
						respModel = JsonUtils.fromJson(content, respClass);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// When parsing gave nothing and the mode has no JSON data, the raw content is
					// returned wrapped in a NetAccessResult with code 110, and the method ends
					// early.
					if (respModel == null) {// 请求头没有Json数据的不需要这一块
						if (!AccessMode.hasJsonData(accessMode)) {
							NetAccessResult nar = new NetAccessResult(
									110,
									content);
							sendResponse(code, url, nar, false);
							return;
						}
						recode = 109;
						desc = "NetAccessResult.Content与目标RespModel.class不符，ResponseModel创建失败!";
					}
				}

				if (respModel != null) {
					DBController dbRequest = ControllerRegistry.getInstance()
							.get(code);
					// With a controller, the parsed model goes to a database task first and the
					// reply comes through that task's callback; without one it is sent straight
					// away.
					if (dbRequest != null) {// 更新完本地数据库，将resp发送回程序主线程
						DBAccessTask task = new DBAccessTask(context, code,
								url, respModel);
						task.setListener(this);
						if (Build.VERSION.SDK_INT < 11) {
							task.execute(dbRequest);
						} else {
							task.executeOnExecutor(
									DBAccessTask.THREAD_POOL_EXECUTOR,
									dbRequest);
						}
					} else
						sendResponse(code, url, respModel, false);
				} else {
					CrashLogger.log(this.getClass().getSimpleName(), "onNetAccessResult: "+desc);
					sendResponse(code, url, new NetAccessResult(recode, desc),
							false);
				}
			} else {// 状态码为10时直接返回内容
				sendResponse(code, url, netResult.getContent(), false);
			}
		} else {
			sendResponse(code, url, netResult, false);
		}
	}

	@Override
	public void onKeyedResult(long code, String url, DBAccessResult dbResult,
			boolean callback) {
		// A null result, or a successful one with null content, becomes a DBAccessResult with code
		// 0 and a message; a failed result is sent itself. The fromLocal flag is always the
		// inverse of callback.
		if (dbResult != null) {
			if (dbResult.isAccessSucceed()) {
				if (dbResult.getContent() != null)
					sendResponse(code, url, dbResult.getContent(), !callback);
				else
					sendResponse(
							code,
							url,
							new DBAccessResult(
									0,
									"DBCtrl中关键函数的返回值格式有误!"), !callback);
			} else
				sendResponse(code, url, dbResult, !callback);
		} else
			sendResponse(
					code,
					url,
					new DBAccessResult(
							0,
							"DBCtrl中关键函数的返回值不要为空!"), !callback);
	}

	
	/** 设置数据加解密的实现。 */
	public void setSecurityConfig(CryptoConfig config) {
		// Only requests handled after this call that carry no config of their own use the new
		// value.
		securityConfig = config;
	}
	
	/**
	 * 停止服务
	 */
	public synchronized void stop() {
		// Does nothing when not running; an unregister failure is printed, and the field is
		// cleared either way, so isRunning turns false and start can register again.
		if (actionReceiver != null) {
			try {
				context.unregisterReceiver(actionReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			actionReceiver = null;
			CrashLogger.log(this.getClass().getSimpleName(), "CachedNetService 已经停止!");

		}
	}

	public boolean isRunning() {
		return actionReceiver != null;
	}
}
