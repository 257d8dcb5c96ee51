/*
 * Response entry for one blacklisted contact, with name, photo URL, user type name and a boxed
 * Long user id.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 黑名单联系人列表实体类
 * 
 * 
 */
public class BlackContact extends ResponseModel {
	private String name;
	private String photoUrl;
	/**
	 * A boxed Long stays null until it is set, and unboxing an unset value to long throws
	 * NullPointerException.
	 */
	private Long userInfoId;
	private String userTypeName;

	public BlackContact() {
		super();
	}

	public String getName() {
		return name;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public Long getUserInfoId() {
		return userInfoId;
	}

	public String getUserTypeName() {
		return userTypeName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setUserInfoId(Long userInfoId) {
		this.userInfoId = userInfoId;
	}

	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

}
