/*
 * Name and code pair for one organization in the list returned for an organization type.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 根据机构类型获取机构列表的 内层机构Model
 */
public class OrgBankItemListRespModel extends ResponseModel {
	// 机构名称
	private String name;
	// 机构编码
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
