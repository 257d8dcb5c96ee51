/*
 * Query for one page of products of a given type code. It has four optional sort keys: expected
 * rate, update date, starting money and deadline. Every field is a string stored as given, with no
 * defaults or checks, so unset values remain null. The extra starting-money sort is the only
 * difference from BillProductsListReqModel.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 理财产品分类汇总详情请求bean
 */
public class FinProductsListReqModel extends BaseRequestModel {

	/**
	 * Like the sort keys, the page number is text, for example "2" for the second page.
	 */
	private String pageNum;
	private String expectRateSort;
	private String updateDateSort;
	private String startingMoneySort;
	private String deadlineSort;
	private String productTypeCode;

	public String getDeadlineSort() {
		return deadlineSort;
	}

	public String getExpectRateSort() {
		return expectRateSort;
	}

	public String getPageNum() {
		return pageNum;
	}

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public String getStartingMoneySort() {
		return startingMoneySort;
	}

	public String getUpdateDateSort() {
		return updateDateSort;
	}

	public void setDeadlineSort(String deadlineSort) {
		this.deadlineSort = deadlineSort;
	}

	public void setExpectRateSort(String expectRateSort) {
		this.expectRateSort = expectRateSort;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	public void setStartingMoneySort(String startingMoneySort) {
		this.startingMoneySort = startingMoneySort;
	}

	public void setUpdateDateSort(String updateDateSort) {
		this.updateDateSort = updateDateSort;
	}
}
