/*
 * Product detail request keyed by product id. The type code and user id can only be set here; no
 * getter reads them back, so they only travel with the request.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 产品详情请求bean
 */
public class RequestFinancialProductsDetailsModel extends BaseRequestModel {

	/** 产品id*/
	private String productId;
	/** 产品类别code*/
	private String productTypeCode;
	/** 用户id*/
	private String userId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
