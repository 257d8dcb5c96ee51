/*
 * Request holding the local user id, the viewed contact's id and an int type. All three are set by
 * the constructor and can be changed through the setters.
 */
package com.solsato.education.models.conversation.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class RequestContactDetailOpenModel extends BaseRequestModel {

	/**
	 * 用户id
	 */
	private int userInfoId;
	/**
	 * 当前点击联系人的id
	 */
	private int taUserInfoId;
	/**
	 * Type code passed through unchanged; this class gives its values no meaning.
	 */
	private int type;

	public RequestContactDetailOpenModel(int userInfoId, int taUserInfoId,
			int type) {
		super();
		this.userInfoId = userInfoId;
		this.taUserInfoId = taUserInfoId;
		this.type = type;
	}

	public int getTaUserInfoId() {
		return taUserInfoId;
	}

	public int getType() {
		return type;
	}

	/**
	 * The stored int is widened to long here, while the field and the setter use int.
	 */
	public long getUserInfoId() {
		return userInfoId;
	}

	public void setTaUserInfoId(int taUserInfoId) {
		this.taUserInfoId = taUserInfoId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}

}
