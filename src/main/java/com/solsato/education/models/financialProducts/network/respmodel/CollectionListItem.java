/*
 * One collected product as returned in the list. It has setters for every field, so it can also be
 * built locally. The fields match CollectionItemInfo one for one.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 一条收藏
 */
public class CollectionListItem extends ResponseModel {

	/** 产品id*/
	private String productId;
	/** 产品名称*/
	private String productName;
	/** 产品类别名称*/
	private String productType;
	/** 产品类别code*/
	private String productTypeCode;
	/** 收藏时间（毫秒）*/
	private String collectedTime;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public String getCollectedTime() {
		// Milliseconds kept as a string; sorting these strings compares text, not numbers.
		return collectedTime;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	public void setCollectedTime(String collectedTime) {
		this.collectedTime = collectedTime;
	}

}
