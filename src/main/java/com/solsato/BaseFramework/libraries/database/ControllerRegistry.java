package com.solsato.BaseFramework.libraries.database;

import java.util.HashMap;

/**
 * 控制器注册器。
 * 管理控制器的共享数据源。
 *
 * 
 */
public class ControllerRegistry {


	/**
	 * 实例。
	 */
	private static ControllerRegistry instance;
	/**
	 * 数据库控制器集。 key:请求ID, value:数据库控制器对象。
	 */
	private HashMap<Long,DBController> controllers = new HashMap<>();

	/**
	 * 构造函数。 屏蔽外部直接创建ControllerRegistry对象。
	 * 
	 */
	private ControllerRegistry() {

	}

	/**
	 * 获取ControllerRegistry实例。
	 * 
	 * @return 返回唯一的ControllerRegistry实例。
	 * 
	 */
	public static ControllerRegistry getInstance(){
		
		if(null == instance){
			instance = new ControllerRegistry();
		}
		
		return instance;
	}

	/**
	 * 删除控制器资源。
	 * 根据请求ID删除相关的DBController对象。
	 * 
	 * @param id
	 *            请求ID。
	 * 
	 */
	public synchronized void remove(long id) {

		// Removes only the controller; other registries keep their entries for this id.
		controllers.remove(Long.valueOf(id));

	}

	/**
	 * 注册控制器。
	 *
	 * @param requestId
	 *            请求编号。
	 * @param controller
	 * 			  数据库控制器。
	 */
	public synchronized void register(long requestId, DBController controller) {

		// A second registration under the same id replaces the earlier controller.
		controllers.put(requestId, controller);
	}

	/**
	 * 获取数据库控制器。
	 * 根据请求编号，获取数据库控制器对象。
	 * 
	 * @param requestID
	 *            请求编号。
	 * @return 运行该控制器实例。
	 * 
	 */
	public synchronized DBController get(long requestID){

		DBController result;

		// Returns null for an id with no registered controller.
		result = controllers.get(requestID);

		return result;

	}

}
