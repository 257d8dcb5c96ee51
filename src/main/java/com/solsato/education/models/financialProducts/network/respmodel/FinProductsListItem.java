/*
 * Read-only product row used both by the product list and by the search results. Every value is a
 * display string. The id key is spelled productID. param1 to param3 are generic extra parameters
 * without a fixed meaning in this model.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 金融产品列表中的一个产品
 */
public class FinProductsListItem extends ResponseModel {

	/** 产品id*/
	private String productID;
	/** 机构图标链接*/
	private String bankImage;
	/** 机构名称*/
	private String bankName;
	/** 年化收益率*/
	private String expectRate;
	/** 期限*/
	private String deadlineText;
	/** 起点金额（万元）*/
	private String startingMoney;
	/** 产品名称*/
	private String productName;
	/** 通用产品参数1*/
	private String param1;
	/** 通用产品参数2*/
	private String param2;
	/** 通用产品参数3*/
	private String param3;

	public String getProductID() {
		return productID;
	}

	public String getBankImage() {
		return bankImage;
	}

	public String getBankName() {
		return bankName;
	}

	public String getExpectRate() {
		return expectRate;
	}

	public String getDeadlineText() {
		return deadlineText;
	}

	public String getStartingMoney() {
		return startingMoney;
	}

	public String getProductName() {
		return productName;
	}

	public String getParam1() {
		return param1;
	}

	public String getParam2() {
		return param2;
	}

	public String getParam3() {
		return param3;
	}

}
