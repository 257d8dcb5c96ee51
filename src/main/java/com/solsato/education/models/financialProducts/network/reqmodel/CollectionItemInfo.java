/*
 * Serializable holder for one collected product. It does not extend the request base class. Its
 * five fields match CollectionListItem name for name, so an item can be copied across one field at
 * a time through the setters and getters.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;


import java.io.Serializable;

/**
 * 收藏项的请求信息
 */
public class CollectionItemInfo implements Serializable {

	/** 产品id*/
	private String productId;
	/** 产品类别code*/
	private String productTypeCode;
	/** 产品名称*/
	private String productName;
	/** 产品类别名称*/
	private String productType;
	/** 收藏时间（毫秒）*/
	private String collectedTime;

	public String getProductId() {
		return productId;
	}

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public String getCollectedTime() {
		return collectedTime;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * The millisecond time is kept as a string, so callers must parse it before comparing or doing
	 * arithmetic.
	 */
	public void setCollectedTime(String collectedTime) {
		this.collectedTime = collectedTime;
	}

}
