/*
 * Runs one database access off the main thread for a request ID. It looks up the request and its
 * response class in the shared registries, then picks a query, a placeholder write or an insert
 * depending on which constructor built it. That operation runs on the DBController passed to
 * execute, and the result is reported to the listener from the background thread. setListener must
 * be called before execute for the callback to be seen, and the task itself returns null.
 */
package com.solsato.BaseFramework.libraries.database;

import android.content.Context;
import android.os.AsyncTask;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.RequestRegistry;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseTypeRegistry;

/**
 * 数据访问任务类。
 * 用于在子线程中访问数据库或内存缓存。
 *
 */
public final class DBAccessTask extends AsyncTask {
	/**
	 * 应用程序上下文。
	 */
	private Context appContext;
	/**
	 * 请求ID。
	 */
	private long requestId;
	/**
	 * 数据结果类型ID。
	 */
	private String key;
	/**
	 * 录入的模型。
	 */
	private ResponseModel responseModel;
	/**
	 * 访问完成回调监听器。
	 */
	private DBAccessCallback listener;
	/**
	 * 数据结果类型。
	 */
	private boolean classOnly;


	/**
	 * 只需要传入数据结果类型。
	 *
	 * @param context 上下文对象。
	 * @param requestId 请求ID。
	 * @param modelId 反馈模型ID。
	 * @param classOnly 是否只有数据结果类型。  true:只有Class，false:还有其他条件
	 *
	 */
	public DBAccessTask(Context context, long requestId, String modelId, boolean classOnly){

		// Keeps the application context rather than the caller's, so a running task does not hold
		// an activity; responseModel stays null here, which sends runAccess down the query or
		// classOnly path.
		appContext = context.getApplicationContext();
		this.requestId = requestId;
		key = modelId;
		this.classOnly = classOnly;
	}


	/**
	 * 需要传入数据结果对象。
	 *
	 * @param context 上下文对象。
	 * @param requestId 请求ID。
	 * @param modelId 反馈模型ID。
	 * @param responseModel 反馈模型实例。
	 *
	 *
	 */
	public DBAccessTask(Context context, long requestId, String modelId, ResponseModel responseModel){

		// classOnly stays false, but it is not read on this path because a non-null responseModel
		// always selects the insert branch.
		appContext = context.getApplicationContext();
		this.requestId = requestId;
		key = modelId;
		this.responseModel = responseModel;
	}

	@Override
	protected Object doInBackground(Object[] params) {

		// A raw execute hands its arguments over as Object[], so they are copied into a DBController[].
		return runAccess(java.util.Arrays.copyOf(params, params.length, DBController[].class));
	}

	/**
	 * 运行访问。
	 * 根据请求的类型运行相应的业务逻辑。
	 *
	 * @return 访问结果对象。
	 *
	 */
	protected Void runAccess(DBController... params) {

		DBController controller = null;
		DBAccessResult result;
		String nullTips = null;


		if (params!= null && params.length > 0 && params[0] != null) {

			controller = params[0];
		} else {

			// With no controller, every branch below yields a DBAccessResult with status 0 and
			// this message instead of touching the database.
			nullTips = "DBAccessTask中的DBCtrl对象不能为空!";
		}

		RequestModel request = RequestRegistry.getInstance().getRequest(requestId);
		Class<? extends ResponseModel> responseClass = ResponseTypeRegistry.getInstance().getType(requestId);


		if (responseModel == null) {

			Class clz;
			try {

				// If no response type was registered for this ID, getName throws here, the catch
				// takes DBController.class as the lock, and the null class is still passed on to
				// the controller.
				clz = Class.forName(responseClass.getName());
			} catch (Exception e) {

				clz = DBController.class;
			}

			// Tasks for the same response class lock the same Class object, so a query and another
			// task's write for that class cannot overlap.
			if (!classOnly) {

				//查询数据
				synchronized (clz) {

					result = controller != null ? controller.queryCache(appContext, request, responseClass) : new DBAccessResult(0, nullTips);
				}

				//通知监听器
				if (listener != null) {

					listener.onKeyedResult(requestId,key,result,false);
				}
			} else {

				//插入-更新-删除-数据
				synchronized (clz) {

					result = controller != null ? controller.notImplemented(appContext, responseClass) : new DBAccessResult(0, nullTips);
				}

				//通知监听器
				if (listener != null) {

					listener.onResult(requestId, result);
				}
			}

		} else {

			//插入数据
			synchronized (responseModel.getClass()) {

				result = controller != null ? controller.updateCache(appContext, request, responseModel) : new DBAccessResult(0, nullTips);
			}

			//通知监听器
			if (listener != null) {

				listener.onKeyedResult(requestId,key,result,true);
			}
		}

		return null;
	}

	/**
	 * 设置完成回调监听器。
	 * 
	 * @param listener 访问完成监听器。
	 * 
	 */
	public void setListener(DBAccessCallback listener){
		this.listener = listener;
	}
	
}
