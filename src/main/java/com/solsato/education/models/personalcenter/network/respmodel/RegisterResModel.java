/*
 * Holds the registration result: two int ids, a last login time and a real name, each reached
 * through a plain getter and setter. Its fields are a subset of those in LoginResModel, with the
 * same names and types.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

public class RegisterResModel extends ResponseModel {
	/**
	 * 客户端用户身份ID
	 */
	private int userIdentityId;
	/**
	 * 服务端用户信息ID
	 */
	private int userInfoId;
	/**
	 * 上次登录时间
	 */
	private String lastLoadingTime;
	/**
	 * 真实姓名
	 */
	private String realName;

	public String getLastLoadingTime() {
		return lastLoadingTime;
	}

	public String getRealName() {
		return realName;
	}

	/**
	 * Returns 0 if never set.
	 */
	public int getUserIdentityId() {
		return userIdentityId;
	}

	public int getUserInfoId() {
		return userInfoId;
	}

	public void setLastLoadingTime(String lastLoadingTime) {
		this.lastLoadingTime = lastLoadingTime;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setUserIdentityId(int userIdentityId) {
		this.userIdentityId = userIdentityId;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}
}
