/*
 * Response entry for one frequently used contact. It has the same fields as BlackContact but is a
 * separate type.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 常用联系人实体类
 * 
 * 
 */
public class CommonContact extends ResponseModel {
	private String name;
	private String photoUrl;
	/**
	 * Null until set, because it is a boxed Long; auto-unboxing it before it is set would throw.
	 */
	private Long userInfoId;
	private String userTypeName;

	public CommonContact() {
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
