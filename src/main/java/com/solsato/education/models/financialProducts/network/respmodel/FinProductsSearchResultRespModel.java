/*
 * One page of filter results. It reuses FinProductsListItem rows but has no cache id.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 筛选结果的一页
 */
public class FinProductsSearchResultRespModel extends ResponseModel {

	/** 页码*/
	private String pageNum;
	/** 产品列表*/
	private List<FinProductsListItem> listItems;

	public String getPageNum() {
		return pageNum;
	}

	public List<FinProductsListItem> getListItems() {
		return listItems;
	}

}
