package com.solsato.BaseFramework.libraries.common.model;

import java.util.HashMap;

/**
 * 请求注册器。
 * 管理请求的共享数据源。
 * 
 * 
 */
public class RequestRegistry {


	/**
	 * 实例。
	 */
	private static RequestRegistry instance;
	/**
	 * 请求属性集。 key:请求ID, value:请求对象。
	 */
	private HashMap<Long, RequestModel> requests = new HashMap<>();
	/**
	 * 请求状态集。 key:请求ID, value:请求状态。
	 */
	private final HashMap<Long, Integer> statuses = new HashMap<>();
	/**
	 * 下一个ID。
	 */
	private volatile long nextId;

	/**
	 * 构造函数。 屏蔽外部直接创建RequestRegistry对象。
	 * 
	 */
	private RequestRegistry() {

	}

	/**
	 * 获取RequestRegistry实例。
	 * 
	 * @return 返回唯一的RequestRegistry实例。
	 * 
	 */
	public static RequestRegistry getInstance() {

		if (null == instance) {
			instance = new RequestRegistry();
		}

		return instance;
	}

	/**
	 * 注册请求。
	 * 将请求对象注册到数据中心，返回请求ID号。
	 * 
	 * @param request
	 *            请求实例对象。
	 * @return 注册的请求ID，用于作为后期请求的唯一ID。
	 * 
	 */
	public synchronized long register(RequestModel request) {

		long result;
		// The id is the current milliseconds plus a counter that grows by one per call. For
		// example, time 1000 and nextId 5 give 1005, and nextId becomes 6. Two calls in the same
		// millisecond still get different ids.
		long currentId = System.currentTimeMillis();

		// The key and the returned id are the same sum, computed under one lock so they agree.
		requests.put(currentId + nextId, request);
		result = currentId + nextId;
		nextId++;

		return result;
	}

	/**
	 * 删除请求资源。
	 * 根据请求ID删除相关的Request对象。
	 * 
	 * @param id
	 *            请求ID。
	 * 
	 */
	public synchronized void removeRequest(long id) {

		// Removes only the request; its entry in statuses stays until removeStatus is called.
		requests.remove(Long.valueOf(id));

	}

	/**
	 * 获取请求属性。
	 * 根据请求编号，获取请求属性。
	 * 
	 * @param requestID
	 *            请求编号。
	 * @return 请求对象。
	 * 
	 */
	public synchronized RequestModel getRequest(long requestID) {

		RequestModel result = null;

		result = requests.get(requestID);

		return result;

	}

	/**
	 * 保存请求状态。
	 * 
	 * @param id
	 *            请求ID。
	 * @param status
	 *            请求状态。
	 * 
	 */
	public void putStatus(long id, int status) {

		// statuses is guarded by its own monitor, not the instance lock used for requests, so
		// status calls never wait on register or getRequest.
		synchronized (statuses) {

			statuses.put(id, status);
		}
	}

	/**
	 * 获取请求状态是否存在。
	 * 传入状态时同时比较第一个状态值。
	 * 
	 * @param id
	 *            请求ID。
	 * @return true 存在，false 已经删除掉。
	 * 
	 */
	public boolean hasStatus(long id, int... status) {

		boolean exists = false;

		synchronized (statuses) {
			if (status != null && status.length > 0) {
				// Only status[0] is compared and extra values are ignored. containsKey runs first,
				// so get does not return null here when unboxing for ==.
				exists = statuses.containsKey(id) && statuses.get(id) == status[0];
			} else {
				// With no status values, only the presence of the id is tested.
				exists = statuses.containsKey(id);
			}
		}
		return exists;
	}

	/**
	 * 删除请求状态。
	 * 
	 * @param id
	 *            请求ID。
	 * 
	 */
	public void removeStatus(long id) {

		synchronized (statuses) {
			statuses.remove(id);
		}
	}

}
