/*
 * Holds a feedback record as five strings: type, content, contact, system version and device
 * model. Each has a getter and setter with no validation, so any field may be null or empty.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 意见反馈数据流
 * 
 */
public class FeedBackContentModel extends ResponseModel {
	/**
	 * 意见反馈类型
	 */
	private String feedBackType;
	/**
	 * 意见反馈内容
	 */
	private String feedBackContent;
	/**
	 * 联系方式
	 */
	private String feedBackContact;
	/**
	 * 系统版本
	 */
	private String versionRelease;
	/**
	 * 手机型号
	 */
	private String buildModel;

	/**
	 * Kept as a free-form string in whatever form the caller recorded it.
	 */
	public String getBuildModel() {
		return buildModel;
	}

	public String getFeedBackContact() {
		return feedBackContact;
	}

	public String getFeedBackContent() {
		return feedBackContent;
	}

	public String getFeedBackType() {
		return feedBackType;
	}

	public String getVersionRelease() {
		return versionRelease;
	}

	public void setBuildModel(String buildModel) {
		this.buildModel = buildModel;
	}

	public void setFeedBackContact(String feedBackContact) {
		this.feedBackContact = feedBackContact;
	}

	public void setFeedBackContent(String feedBackContent) {
		this.feedBackContent = feedBackContent;
	}

	/**
	 * Stored as free text; no set of allowed types is enforced here.
	 */
	public void setFeedBackType(String feedBackType) {
		this.feedBackType = feedBackType;
	}

	public void setVersionRelease(String versionRelease) {
		this.versionRelease = versionRelease;
	}
}
