/*
 * Request that names one branch by its string id to fetch that branch's contact details.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 银行网点联系方式请求bean
 */
public class FinProductDotReqModel extends BaseRequestModel {

	/** 网点id*/
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
