package com.solsato.BaseFramework.libraries.common.model;

import java.util.HashMap;

/**
 * 反馈类型注册器。
 * 管理请求对应的反馈模型类。
 * 
 * 
 */
public class ResponseTypeRegistry {


	/**
	 * 实例。
	 */
	private static ResponseTypeRegistry instance;
	/**
	 * 请求属性集。 key:请求ID, value:反馈类模型。
	 */
	private HashMap<Long, Class<? extends ResponseModel>> types = new HashMap<>();

	/**
	 * 构造函数。 屏蔽外部直接创建ResponseTypeRegistry对象。
	 * 
	 */
	private ResponseTypeRegistry() {

	}

	/**
	 * 获取ResponseTypeRegistry实例。
	 * 
	 * @return 返回唯一的ResponseTypeRegistry实例。
	 * 
	 */
	public static ResponseTypeRegistry getInstance() {

		if (null == instance) {
			instance = new ResponseTypeRegistry();
		}

		return instance;
	}

	/**
	 * 删除反馈类型。
	 * 根据请求ID删除相关的反馈模型类。
	 * 
	 * @param id
	 *            请求ID。
	 * 
	 */
	public synchronized void removeType(long id) {

		// Entries stay in the map until removeType is called for their id.
		types.remove(Long.valueOf(id));

	}

	/**
	 * 注册反馈类型。
	 *
	 * @param requestId
	 *            请求编号。
	 * @param clz
	 * 			  反馈类模型。
	 */
	public synchronized void registerType(long requestId, Class<? extends ResponseModel> clz) {

		// A second registration under the same id replaces the earlier class.
		types.put(requestId, clz);
	}

	/**
	 * 获取反馈类型。
	 * 根据请求编号，获取反馈模型类。
	 * 
	 * @param requestID
	 *            请求编号。
	 * @return 反馈模型类。
	 * 
	 */
	public synchronized Class<? extends ResponseModel> getType(long requestID) {

		Class<? extends ResponseModel> result = null;

		// Returns null for an id with no registered type.
		result = types.get(requestID);

		return result;

	}

}
