/*
 * One page of bill products. Page numbers are strings, and the item list may be null when absent.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 票据产品列表的一页
 */
public class BillProductsListRespModel extends ResponseModel {

	/** 缓存重载子列表时按此id关联*/
	private int id;
	/** 页码*/
	private String pageNum;
	/** 产品列表*/
	private List<BillProductsModel> listItems;

	public String getPageNum() {
		return pageNum;
	}

	public List<BillProductsModel> getListItems() {
		return listItems;
	}

}
