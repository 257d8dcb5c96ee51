/*
 * Holds one success case, an icon string and a site URL string, which SettingAboutRespModel
 * collects in its succeedCases list.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 成功案例model
 * 
 */
public class SucceedCaseRespModel extends ResponseModel {
	/**
	 * 案例icon
	 */
	private String caseIcon;
	/**
	 * 案例网址
	 */
	private String caseUrl;

	public String getCaseIcon() {
		return caseIcon;
	}

	/**
	 * Returned exactly as set; null until setCaseUrl runs.
	 */
	public String getCaseUrl() {
		return caseUrl;
	}

	public void setCaseIcon(String caseIcon) {
		this.caseIcon = caseIcon;
	}

	public void setCaseUrl(String caseUrl) {
		this.caseUrl = caseUrl;
	}
}
