/*
 * Product icon link and name used to show a representative product. Both can also be set locally.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 代表产品模型
 */
public class RepresentativeProductResModel extends ResponseModel {
	// 产品图标地址
	private String productIcon;
	// 产品名称
	private String productName;

	public String getProductIcon() {
		return productIcon;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductIcon(String productIcon) {
		this.productIcon = productIcon;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
