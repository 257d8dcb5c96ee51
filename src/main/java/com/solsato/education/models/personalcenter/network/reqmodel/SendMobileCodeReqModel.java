/*
 * Holds a mobile phone number and an int type for the code request; the allowed values of type are
 * not defined here, and it reads 0 if never set.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 获取手机验证码
 */
public class SendMobileCodeReqModel extends BaseRequestModel {
	private String mobilePhone;
	private int type;

	public String getMobilePhone() {
		return mobilePhone;
	}
	public int getType() {
		return type;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setType(int type) {
		this.type = type;
	}
}
