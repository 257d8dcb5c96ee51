/*
 * Filter options for the product list, nine rows in all. Each getter returns the whole row. Taking
 * index 0 gives that row's default, unrestricted choice, so a reset sets every row back to get(0).
 * That call fails if a row arrives empty, and a row absent from the response stays null.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 金融产品筛选参数，每个列表的第0项为该行的默认项（不限）
 */
public class FinProductsParamsRespModel extends ResponseModel {

	/** 销售对象*/
	private List<FinProductsParamItem> targetUserCode;
	/** 币种*/
	private List<FinProductsParamItem> currencyCode;
	/** 机构类型*/
	private List<FinProductsParamItem> orgTypeCode;
	/** 机构*/
	private List<FinProductsParamItem> orgCode;
	/** 地区*/
	private List<FinProductsParamItem> areaCode;
	/** 预期收益*/
	private List<FinProductsParamItem> expectRateCode;
	/** 期限*/
	private List<FinProductsParamItem> deadlineCode;
	/** 收益类型*/
	private List<FinProductsParamItem> incomeTypeCode;
	/** 起购金额*/
	private List<FinProductsParamItem> startingMoneyCode;

	/**
	 * Each row keeps the server's order, so index 0 stays the default only if the response lists
	 * it first.
	 */
	public List<FinProductsParamItem> getTargetUserCode() {
		return targetUserCode;
	}

	public List<FinProductsParamItem> getCurrencyCode() {
		return currencyCode;
	}

	public List<FinProductsParamItem> getOrgTypeCode() {
		return orgTypeCode;
	}

	public List<FinProductsParamItem> getOrgCode() {
		return orgCode;
	}

	public List<FinProductsParamItem> getAreaCode() {
		return areaCode;
	}

	public List<FinProductsParamItem> getExpectRateCode() {
		return expectRateCode;
	}

	public List<FinProductsParamItem> getDeadlineCode() {
		return deadlineCode;
	}

	public List<FinProductsParamItem> getIncomeTypeCode() {
		return incomeTypeCode;
	}

	public List<FinProductsParamItem> getStartingMoneyCode() {
		return startingMoneyCode;
	}

}
