/*
 * Carries both user ids and the int type for a change of block status. The type values are not
 * checked or interpreted here.
 */
package com.solsato.education.models.conversation.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 设置屏蔽或者取消屏蔽联系人
 * 
 */
public class RequestContactStatusModel extends BaseRequestModel {

	private int userInfoId;
	private int taUserInfoId;
	/**
	 * Any int is accepted; the meaning of each value is left to the receiving side.
	 */
	private int type;

	public RequestContactStatusModel(int userInfoId, int taUserInfoId, int type) {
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
	 * The int field is returned widened to long, so values come back unchanged.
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
