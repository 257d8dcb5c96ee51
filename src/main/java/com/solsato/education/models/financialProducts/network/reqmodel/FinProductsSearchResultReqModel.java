/*
 * Carries every filter for a product search: product and organization types, an organization,
 * currency, income type, keyword, region and target user. It also holds range codes for starting
 * amount, deadline and expected rate, a page number and four sort keys. All values are strings
 * passed straight through the getters and setters with no validation or defaults, so a filter that
 * is never set stays null. The range fields hold codes, not numeric bounds.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 理财产品搜索结果请求bean
 */
public class FinProductsSearchResultReqModel extends BaseRequestModel {

	private String productTypeCode;// 产品类型
	private String orgTypeCode;// 机构类型
	private String orgCode;// 金融公司id,即机构id
	private String currencyCode;/* 币种 */
	private String incomeTypeCode;/* 收益类型编码 */
	private String startingMoneyCode;/* 起投金额范围代码 */
	private String deadlineCode;/* 期限范围代码 */
	private String expectRateCode;/* 预期年化收益率范围代码 */
	private String pageNum;/* 页码 */
	private String searchKeyword;/* 搜索关键字 */
	private String areaCode;/* 地区代码 */
	private String targetUserCode;/* 目标用户代码 */
	/**
	 * These four sort keys share their names with those in FinProductsListReqModel.
	 */
	private String expectRateSort;/* 预期年化收益率排序 */
	private String updateDateSort;/* 上线日期排序 */
	private String startingMoneySort;/* 起投金额排序 */
	private String deadlineSort;/* 期限排序 */

	public String getAreaCode() {
		return areaCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getDeadlineCode() {
		return deadlineCode;
	}

	public String getDeadlineSort() {
		return deadlineSort;
	}

	public String getExpectRateCode() {
		return expectRateCode;
	}

	public String getExpectRateSort() {
		return expectRateSort;
	}

	public String getIncomeTypeCode() {
		return incomeTypeCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public String getOrgTypeCode() {
		return orgTypeCode;
	}

	public String getPageNum() {
		return pageNum;
	}

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public String getSearchKeyword() {
		return searchKeyword;
	}

	public String getStartingMoneyCode() {
		return startingMoneyCode;
	}

	public String getStartingMoneySort() {
		return startingMoneySort;
	}

	public String getTargetUserCode() {
		return targetUserCode;
	}

	public String getUpdateDateSort() {
		return updateDateSort;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setDeadlineCode(String deadlineCode) {
		this.deadlineCode = deadlineCode;
	}

	public void setDeadlineSort(String deadlineSort) {
		this.deadlineSort = deadlineSort;
	}

	public void setExpectRateCode(String expectRateCode) {
		this.expectRateCode = expectRateCode;
	}

	public void setExpectRateSort(String expectRateSort) {
		this.expectRateSort = expectRateSort;
	}

	public void setIncomeTypeCode(String incomeTypeCode) {
		this.incomeTypeCode = incomeTypeCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setOrgTypeCode(String orgTypeCode) {
		this.orgTypeCode = orgTypeCode;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	public void setStartingMoneyCode(String startingMoneyCode) {
		this.startingMoneyCode = startingMoneyCode;
	}

	public void setStartingMoneySort(String startingMoneySort) {
		this.startingMoneySort = startingMoneySort;
	}

	public void setTargetUserCode(String targetUserCode) {
		this.targetUserCode = targetUserCode;
	}

	public void setUpdateDateSort(String updateDateSort) {
		this.updateDateSort = updateDateSort;
	}
}
