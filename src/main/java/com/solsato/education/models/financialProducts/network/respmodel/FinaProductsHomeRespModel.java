/*
 * Home page payload with two nested lists. The cache-only id has no accessors. Note the getter
 * getsProductList, whose name comes from the field name.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 金融产品首页数据
 */
public class FinaProductsHomeRespModel extends ResponseModel {

	/** 缓存重载子列表时按此id关联*/
	private int id;
	/** 热门产品条*/
	private List<TopHotFinaProductRespModel> nsProductList;
	/** 产品分类板块*/
	private List<FinaHomeItemRespModel> sProductList;

	public List<TopHotFinaProductRespModel> getNsProductList() {
		return nsProductList;
	}

	public List<FinaHomeItemRespModel> getsProductList() {
		return sProductList;
	}

}
