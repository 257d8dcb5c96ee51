/*
 * City with its branch list. Both fields are settable, so the hierarchy can be built by hand as
 * well as filled from a response.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 一个城市及其银行网点
 */
public class City extends ResponseModel {

	/** 城市名称*/
	private String name;
	/** 银行网点列表*/
	private List<Bank> banks;

	public String getName() {
		return name;
	}

	public List<Bank> getBanks() {
		return banks;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBanks(List<Bank> banks) {
		this.banks = banks;
	}

}
