/*
 * Request model that carries only the local user's id, for fetching that user's blacklisted
 * contacts.
 */
package com.solsato.education.models.conversation.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 
 * 黑名单联系人请求
 * 
 */
public class RequestBlackContactsModel extends BaseRequestModel {

	/**
	 * 从本地获取的个人信息，用户id
	 */
	private int userInfoId;


	public RequestBlackContactsModel(int userInfoId) {
		super();
		this.userInfoId = userInfoId;
	}

	public int getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}

}
