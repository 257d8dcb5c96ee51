package com.solsato.BaseFramework.libraries.common.utils;

/**
 * Single-method callback; T is whatever the caller delivers.
 */
public interface ResultCallback<T> {

	/**
	 * 接口回调
	 * @param result 回调时传递的数据对象
	 */
	void onResult(T result);
}
