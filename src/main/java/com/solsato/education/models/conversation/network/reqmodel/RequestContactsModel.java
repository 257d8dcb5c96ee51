/*
 * Contact-list request holding the local user id and an optional list of contact ids, which stays
 * null unless it is supplied.
 */
package com.solsato.education.models.conversation.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

import java.util.List;

/**
 * 
 * Description: 联系人列表信息请求
 * 
 */
public class RequestContactsModel extends BaseRequestModel {

	/**
	 * 从本地获取的个人信息，用户id
	 */
	private int userInfoId;
	/**
	 * 联系人id列表
	 */
	private List<String> contactIds;

	/**
	 * Leaves contactIds null; use the two-argument constructor or setContactIds to include ids.
	 */
	public RequestContactsModel(int userInfoId) {
		super();
		this.userInfoId = userInfoId;
	}

	public RequestContactsModel(int userInfoId, List<String> contactIds) {
		super();
		this.userInfoId = userInfoId;
		// The list reference is stored as given, so later changes by the caller show up in this
		// request.
		this.contactIds = contactIds;
	}

	public List<String> getContactIds() {
		return contactIds;
	}

	public int getUserInfoId() {
		return userInfoId;
	}

	public void setContactIds(List<String> contactIds) {
		this.contactIds = contactIds;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}

}
