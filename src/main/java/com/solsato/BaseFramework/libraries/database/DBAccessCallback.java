package com.solsato.BaseFramework.libraries.database;

/**
 * 数据访问完成监听器。
 * 
 * 业务数据访问完成时回调该监听器对象。
 *
 */
public interface DBAccessCallback {

	/**
	 * 获取完成调用。
	 * 
	 * @param id 请求ID。
	 * @param result 访问结果实例。
	 * 
	 */
	public void onResult(long id,DBAccessResult result);

	/**
	 * 获取完成调用（带有抽象业务参数）
	 * 
	 * @param id 请求ID。
	 * @param key 业务参数。
	 * @param result 访问结果实例。
	 * @param notify 是否需要通知UI模块。 true：需要。false：不需要。
	 * 
	 */
	public void onKeyedResult(long id,String key,DBAccessResult result,boolean notify);
	
}
