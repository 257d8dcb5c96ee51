/*
 * Database access result whose success test reads the statusCode inherited from AccessResult.
 */
package com.solsato.BaseFramework.libraries.database;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;

import java.io.Serializable;

/**
 * 数据库访问结果。状态码 1、10 表示成功。
 */
public class DBAccessResult<T extends Serializable> extends AccessResult<T> {

	public DBAccessResult(int statusCode, T content) {
		super(statusCode, content);
	}

	/**
	 * Any other code, including 0 or a negative value, counts as a failure.
	 */
	public boolean isAccessSucceed() {
		return statusCode == 1 || statusCode == 10;
	}
}
