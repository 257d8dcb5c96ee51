package com.solsato.BaseFramework.libraries.common.model;

import java.io.Serializable;

/**
 * 访问结果模型。
 * 远程请求或数据库操作的结果数据封装。
 * 
 *
 */
public class AccessResult<T extends Serializable> implements Serializable{

	/**
	 * 请求返回内容。
	 */
	protected T content;
	
	/**
	 * 请求结果状态，@see AccessStatus
	 */
	protected int statusCode = -1;

	/**
	 * 构造函数。
	 * 约束外部创建此类对象的方式。
	 * 
	 * @param statusCode 状态码。
	 * @param content 反馈内容。
	 * 
	 */
	protected AccessResult(int statusCode,T content){
		// Protected, so results are created only by subclasses or classes in this package.
		this.statusCode = statusCode;
		this.content = content;
	}
	
	/**
	 * 获取请求结果。
	 *
	 * @return 请求结果。
	 *
	 */
	public T getContent(){
		return content;
	}
	
	/**
	 * 获取请求结果状态。
	 *
	 * @return 请求结果状态。
	 *
	 */
	public int getStatusCode(){
		return statusCode;
	}
	
	/**
	 * 设置反馈内容。
	 *
	 * @param content 反馈内容。
	 *
	 */
	public void setContent(T content){
		// T is bounded to Serializable so the whole result, content included, stays serializable.
		this.content = content;
	}
	
	/**
	 * 设置状态码。
	 *
	 * @param statusCode 状态码。
	 *
	 */
	public void setStatusCode(int statusCode){
		this.statusCode = statusCode;
	}
}
