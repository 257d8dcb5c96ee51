/*
 * Holds one partner entry, a name and a URL string, which SettingAboutRespModel collects in its
 * cooperations list.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 合作伙伴模型
 * 
 */
public class CooperationRespModel extends ResponseModel {
	private String cooperationName;
	private String cooperationUrl;

	public String getCooperationName() {
		return cooperationName;
	}

	/**
	 * No format check is applied; the string is returned as stored.
	 */
	public String getCooperationUrl() {
		return cooperationUrl;
	}

	public void setCooperationName(String cooperationName) {
		this.cooperationName = cooperationName;
	}

	public void setCooperationUrl(String cooperationUrl) {
		this.cooperationUrl = cooperationUrl;
	}
}
