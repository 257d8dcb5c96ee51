/*
 * Code-sending result that carries the server's prompt text.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 发送验证码的请求返回实体
 */
public class SendMobileCodeResModel extends ResponseModel {
	// 服务器的提示信息，如"手机号码已经存在"
	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
