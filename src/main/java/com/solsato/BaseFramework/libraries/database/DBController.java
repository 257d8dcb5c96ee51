/*
 * Stores and loads ResponseModel objects through LitePal's DataSupport, treating each List field
 * whose element type is also a ResponseModel as child rows. updateCache clears the class's table
 * and its child tables unless an option says otherwise, then saves the model and its children
 * recursively. queryCache loads the newest row and fills its child lists the same way, and
 * notImplemented is a placeholder for other writes. The options Bundle is read on each update.
 */
package com.solsato.BaseFramework.libraries.database;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 数据库控制器。
 * 数据库操作控制。
 * 
 *
 */
public class DBController implements Serializable {

	/**
	 * 组件选项。
	 */
	private Bundle options = new Bundle();

	/**
	 * 获取组件选项。
	 *
	 * @return 组件选项。
	 *
	 */
	public Bundle getOptions() {
		return options;
	}

	/**
	 * 插入数据（异步）。
	 * 缓存更新接口，对数据库进行插入操作。
	 *
	 * @param context 应用程序上下文。
	 * @param request 运行参数。{@see RequestModel}
	 * @param response 反馈数据模型。{@see ResponseModel}
	 * @return 数据访问结果对象。{@see DBAccessResult}
	 *
	 */
	protected DBAccessResult updateCache(Context context, RequestModel request, ResponseModel response){

		// Bundle.getBoolean returns false for a missing key, so the cascade delete runs unless
		// this option was set to true; with it set, new rows are added beside the old ones.
		if (!options.getBoolean("NO_DELETEALL_IN_ONUPDATA")) {

			deleteCascade(response.getClass());
		}

		response.save();
		syncChildren(response, false);

		return new DBAccessResult(1, response);
	}


	/**
	 * 查询数据（异步）。
	 * 缓存读取接口，对数据库进行查询操作。
	 *
	 * @param context 应用程序上下文。
	 * @param request 运行参数。{@see RequestModel}
	 * @param responseClass 反馈数据模型类。{@see ResponseModel}
	 * @return 数据访问结果对象。{@see DBAccessResult}
	 *
	 */
	protected DBAccessResult queryCache(Context context, RequestModel request, Class<? extends ResponseModel> responseClass) {

		DBAccessResult result;

		// findLast returns the last stored row of the class, which with the default
		// delete-before-insert is the most recently saved model; null means no row exists and
		// status 101 is returned.
		ResponseModel model = DataSupport.findLast(responseClass);

		if (model != null) {

			syncChildren(model, true);

			result = new DBAccessResult(1, model);
		} else {

			result = new DBAccessResult(101, "未在数据库中找到缓存数据!");
		}

		return result;
	}

	/**
	 * 未实现操作。
	 * 提醒开发者需要添加数据库操作相关代码。
	 *
	 * @param context 应用程序上下文。
	 * @param responseClass 反馈数据模型类。{@see ResponseModel}
	 *
	 */
	protected DBAccessResult notImplemented(Context context, Class<? extends ResponseModel> responseClass) {

		return new DBAccessResult(102, "尚未添加本地修改数据库数据的具体逻辑!");
	}


	/**
	 * 设置组件选项。
	 *
	 * @param options
	 *            组件选项。
	 *
	 */
	public void setOptions(Bundle options) {
		this.options = options;
	}

	/**
	 * 递归加载或保存所有子项。
	 *
	 * @param response 反馈数据模型。{@see ResponseModel}
	 * @param isLoad 是否为数据库load到内存
	 *
	 */
	private void syncChildren(ResponseModel response, boolean isLoad) {


		for (Field field : response.getClass().getDeclaredFields()) {


			if (List.class.isAssignableFrom(field.getType())) {

				Type fc = field.getGenericType();

				if(fc instanceof ParameterizedType) {

					Type[] t = ((ParameterizedType) fc).getActualTypeArguments();

					if (t.length == 1) {

						// For a plain class argument, toString gives a form like "class
						// com.example.Item", so the text after the first space is the class name;
						// with no space, indexOf returns -1 and the whole string is used.
						String type = t[0].toString();

						try {

							Class<?> clz = Class.forName(type.substring(type.indexOf(" ") + 1));

							if (ResponseModel.class.isAssignableFrom(clz)) {

								if (isLoad) {

									// Children are found by a column named after the parent's
									// simple class name plus _id, matched against the parent's id
									// field; for example, a parent class Order with id 7 loads
									// rows where Order_id=7.
									Field idField = response.getClass().getDeclaredField("id");
									idField.setAccessible(true);
									List list = DataSupport.where(response.getClass().getSimpleName() + "_id=?" , String.valueOf(idField.get(response))).find(clz);
									field.setAccessible(true);
									field.set(response, list);
									List<? extends ResponseModel> children = list;
									for (ResponseModel child : children) {

										syncChildren(child, true);
									}
								} else {

									field.setAccessible(true);
									// Each child is saved before its own lists are walked, so
									// saving descends one level at a time; an exception in any
									// field is logged and the loop moves on to the next field.
									List<? extends ResponseModel> children = (List<? extends ResponseModel>) field.get(response);
									for (ResponseModel child : children) {

										child.save();
										syncChildren(child, false);
									}
								}
							}
						} catch (Exception e) {

							CrashLogger.error(getClass().getSimpleName(), Log.getStackTraceString(e));
						}
					}
				}
			}
		}
	}



	/**
	 * 递归删除所有子项。
	 * 
	 * @param clz 对应的类结构。
	 * 
	 */
	protected void deleteCascade(Class clz){

		// When called from updateCache inside DBAccessTask, the same thread already holds this
		// class lock, which Java allows because monitors are reentrant. Child classes are cleared
		// first by the recursion, then all rows of this class.
		synchronized (clz) {

			for (Field field : clz.getDeclaredFields()) {


				if (List.class.isAssignableFrom(field.getType())) {

					Type fc = field.getGenericType();

					if(fc instanceof ParameterizedType) {

						Type[] t = ((ParameterizedType) fc).getActualTypeArguments();

						if (t.length == 1) {

							String type = t[0].toString();

							try {

								Class<?> c = Class.forName(type.substring(type.indexOf(" ") + 1));

								if (ResponseModel.class.isAssignableFrom(c)) {

									deleteCascade(c);
								}
							} catch (Exception e) {

								CrashLogger.error(getClass().getSimpleName(), Log.getStackTraceString(e));
							}
						}
					}
				}
			}

			DataSupport.deleteAll(clz);
		}
	}
}
