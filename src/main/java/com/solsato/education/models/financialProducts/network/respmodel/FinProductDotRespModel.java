/*
 * Contact details for one branch. The phone fields may each hold several numbers joined by commas,
 * so callers split them before dialing. Only bankId is settable.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 银行网点的联系方式
 */
public class FinProductDotRespModel extends ResponseModel {

	/** 网点电话，可用逗号分隔多个*/
	private String telephone;
	/** 对公电话，可用逗号分隔多个*/
	private String forCompanyPhone;
	/** 网点地址*/
	private String address;
	/** 客户经理*/
	private String clientManager;
	/** 客户经理电话*/
	private String clientManagerTel;
	/** 网点id（仅本地缓存用）*/
	private String bankId;

	public String getTelephone() {
		return telephone;
	}

	public String getForCompanyPhone() {
		return forCompanyPhone;
	}

	public String getAddress() {
		return address;
	}

	public String getClientManager() {
		return clientManager;
	}

	public String getClientManagerTel() {
		return clientManagerTel;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		// Set locally so a cached copy can be found again by branch id.
		this.bankId = bankId;
	}

}
