/*
 * One branch row. It has an int id, a short name, and two pinyin forms of that name. The
 * cooperation flag and owning bank name have setters but no getters, so code outside this class
 * can only write them.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 一个银行网点
 */
public class Bank extends ResponseModel {

	/** 网点id*/
	private int bankId;
	/** 网点简称*/
	private String name;
	/** 简称拼音首字母*/
	private String shortPinyin;
	/** 简称全拼*/
	private String allPinyin;
	/** 是否合作网点*/
	private int ifCooperateDot;
	/** 所属银行*/
	private String bankName;

	public int getBankId() {
		return bankId;
	}

	public String getName() {
		return name;
	}

	public String getShortPinyin() {
		return shortPinyin;
	}

	public String getAllPinyin() {
		return allPinyin;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShortPinyin(String shortPinyin) {
		this.shortPinyin = shortPinyin;
	}

	public void setAllPinyin(String allPinyin) {
		this.allPinyin = allPinyin;
	}

	/**
	 * Stored as an int, not a boolean, so any value the response sends is kept as it is.
	 */
	public void setIfCooperateDot(int ifCooperateDot) {
		this.ifCooperateDot = ifCooperateDot;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

}
