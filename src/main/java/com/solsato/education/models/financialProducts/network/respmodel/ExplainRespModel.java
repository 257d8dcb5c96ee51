/*
 * Wraps one clause-image link. There is no setter, so only the response fills it.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 产品详情中的一条产品说明条款图片
 */
public class ExplainRespModel extends ResponseModel {

	/** 条款图片链接*/
	private String productExplainUrls;

	public String getProductExplainUrls() {
		return productExplainUrls;
	}

}
