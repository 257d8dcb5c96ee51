/*
 * Read-only hot strip entry: an image link, a rate string and a link to its description page.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 首页热门产品条中的一项
 */
public class TopHotFinaProductRespModel extends ResponseModel {

	/** 产品图片链接*/
	private String productImageUrl;
	/** 年化收益率*/
	private String expectRate;
	/** 产品说明页链接*/
	private String productDescription;

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public String getExpectRate() {
		return expectRate;
	}

	public String getProductDescription() {
		return productDescription;
	}

}
