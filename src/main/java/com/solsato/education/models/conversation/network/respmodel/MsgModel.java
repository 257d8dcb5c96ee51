/*
 * Response that carries only the server's message text, which has no setter and is filled from the
 * response.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 只带提示信息的返回模型（联系人分类、公开信息接口）
 */
public class MsgModel extends ResponseModel {

	/**
	 * 返回信息
	 */
	private String msg;

	public String getMsg() {
		return msg;
	}

}
