/*
 * One category block on the home page. Its counts are strings, and the hot products sit nested in
 * hotlist. The id has no accessors and only links the cached children back to the block.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 首页的一个产品分类板块
 */
public class FinaHomeItemRespModel extends ResponseModel {

	/** 缓存重载子列表时按此id关联*/
	private int id;
	/** 产品类别code*/
	private String productType;
	/** 产品类别名称*/
	private String productTypeText;
	/** 新增数*/
	private String addNum;
	/** 在售数*/
	private String onsellNum;
	/** 板块内的热门产品*/
	private List<FinHomeItemHotRespModel> hotlist;

	public String getProductType() {
		return productType;
	}

	public String getProductTypeText() {
		return productTypeText;
	}

	public String getAddNum() {
		return addNum;
	}

	public String getOnsellNum() {
		return onsellNum;
	}

	public List<FinHomeItemHotRespModel> getHotlist() {
		return hotlist;
	}

}
