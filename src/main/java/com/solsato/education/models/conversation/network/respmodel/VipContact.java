/*
 * One VIP contact entry and the element type of ImContactModel's vipContactList: name, photo URL,
 * user id and type name, each with a plain getter and setter.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

public class VipContact extends ResponseModel {
	private String name;
	private String photoUrl;
	/**
	 * A Long, so it may be null; unboxing it into a long would throw NullPointerException.
	 */
	private Long userInfoId;
	private String userTypeName;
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
