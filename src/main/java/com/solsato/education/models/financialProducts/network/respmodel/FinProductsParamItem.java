/*
 * One filter option: a code to send back and a name to show.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 筛选参数的一个选项
 */
public class FinProductsParamItem extends ResponseModel {

	/** 选项code*/
	private String code;
	/** 选项名称*/
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

}
