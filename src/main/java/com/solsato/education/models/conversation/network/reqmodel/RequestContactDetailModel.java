/*
 * Request for one contact's detail, pairing the local user's id with the viewed contact's id. Both
 * are plain ints set by the constructor and can be changed through the setters.
 */
package com.solsato.education.models.conversation.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 
 * 联系人详细信息请求
 * 
 */
public class RequestContactDetailModel extends BaseRequestModel {

	/**
	 * 从本地获取的个人信息，用户id
	 */
	private int userInfoId;
	/**
	 * 当前点击联系人的id
	 */
	private int taUserInfoId;

	public RequestContactDetailModel(int userInfoId, int taUserInfoId) {
		super();
		this.userInfoId = userInfoId;
		this.taUserInfoId = taUserInfoId;
	}

	public int getTaUserInfoId() {
		return taUserInfoId;
	}

	public int getUserInfoId() {
		return userInfoId;
	}

	public void setTaUserInfoId(int taUserInfoId) {
		this.taUserInfoId = taUserInfoId;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}

}
