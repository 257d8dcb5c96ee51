/*
 * Request body that adds a single integer user info id to the base request fields.
 */
package com.solsato.education.bases.network.reqmodel;

public class FakeLoginReqModel extends BaseRequestModel {

	private int userInfoId;

	public int getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}
}
