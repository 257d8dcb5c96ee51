/*
 * Bundles a user's contacts, identified by userInfoId, into three separate lists of common, VIP
 * and blacklisted entries. Each list is null until its setter runs, and each setter keeps the
 * given list reference rather than a copy.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

public class ImContactModel extends ResponseModel{
	private Long userInfoId;
	/**
	 * LitePal uses a field named id as the row key and sets it on save; the three lists are linked to it.
	 */
	private long id;
	private List<CommonContact> commonContactList;
	private List<VipContact> vipContactList;
	private List<BlackContact> blackContactList;
	/**
	 * id has a getter but no setter, so code using this class cannot assign it; it reads 0 until
	 * assigned from outside.
	 */
	public long getId() {
		return id;
	}

	public Long getUserInfoId() {
		return userInfoId;
	}
	public void setUserInfoId(Long userInfoId) {
		this.userInfoId = userInfoId;
	}
	public List<CommonContact> getCommonContactList() {
		return commonContactList;
	}
	public void setCommonContactList(List<CommonContact> commonContactList) {
		this.commonContactList = commonContactList;
	}
	public List<VipContact> getVipContactList() {
		return vipContactList;
	}
	public void setVipContactList(List<VipContact> vipContactList) {
		this.vipContactList = vipContactList;
	}
	public List<BlackContact> getBlackContactList() {
		return blackContactList;
	}
	public void setBlackContactList(List<BlackContact> blackContactList) {
		this.blackContactList = blackContactList;
	}
	
}
