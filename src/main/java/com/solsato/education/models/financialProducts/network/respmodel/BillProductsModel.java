/*
 * Read-only bill product row. Every value, including the rate and the term, is display text kept
 * as a string. The id is spelled productID, unlike productId elsewhere, and must match the
 * response key as written.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 票据产品列表中的一个产品
 */
public class BillProductsModel extends ResponseModel {

	/** 产品id*/
	private String productID;
	/** 机构图标链接*/
	private String bankImage;
	/** 机构名称*/
	private String bankName;
	/** 产品名称*/
	private String productName;
	/** 年化收益率*/
	private String expectRate;
	/** 期限*/
	private String deadlineText;

	public String getProductID() {
		return productID;
	}

	public String getBankImage() {
		return bankImage;
	}

	public String getBankName() {
		return bankName;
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

}
