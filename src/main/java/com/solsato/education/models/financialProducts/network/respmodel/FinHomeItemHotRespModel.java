/*
 * Read-only hot product shown inside a home category block. All values are display strings,
 * including the starting amount. param1 to param3 are generic extra parameters whose meaning the
 * model does not fix.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 首页分类板块内的一个热门产品
 */
public class FinHomeItemHotRespModel extends ResponseModel {

	/** 产品id*/
	private String productId;
	/** 产品名称*/
	private String productName;
	/** 年化收益率*/
	private String expectRate;
	/** 期限*/
	private String deadlineText;
	/** 机构名称*/
	private String bankName;
	/** 起点金额（万元）*/
	private String startingMoney;
	/** 通用产品参数1*/
	private String param1;
	/** 通用产品参数2*/
	private String param2;
	/** 通用产品参数3*/
	private String param3;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getExpectRate() {
		return expectRate;
	}

	public String getDeadlineText() {
		return deadlineText;
	}

	public String getBankName() {
		return bankName;
	}

	public String getStartingMoney() {
		return startingMoney;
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
