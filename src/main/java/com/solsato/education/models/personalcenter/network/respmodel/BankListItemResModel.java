/*
 * Holds one bank or branch entry: an int id, name, letter, code and quanpin strings, and a nested
 * BankListContentResModel, all reached through plain accessors.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * (开户行列表中的content)
 */
public class BankListItemResModel extends ResponseModel {
	private static final long serialVersionUID = 1L;
	private int id;
	// 银行/网点名称
	private String name;
	// 银行首字母
	private String letter;
	/*银行编码*/
	private String code;
	// 银行列表内容
	private BankListContentResModel contentResModel;
	/**全拼*/
	private String quanpin;

	public String getCode() {
		return code;
	}

	/**
	 * BankListContentResModel and this type refer to each other, so an entry can carry a whole
	 * list model; the field is null until set.
	 */
	public BankListContentResModel getContentResModel() {
		return contentResModel;
	}

	public int getId() {
		return id;
	}

	public String getLetter() {
		return letter;
	}

	public String getName() {
		return name;
	}

	public String getQuanpin() {
		return quanpin;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setContentResModel(BankListContentResModel contentResModel) {
		this.contentResModel = contentResModel;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuanpin(String quanpin) {
		this.quanpin = quanpin;
	}

	@Override
	public String toString() {
		// Leaves out contentResModel and quanpin, which keeps BankListContentResModel.toString
		// from recursing through its hot list items.
		return "BankListItemResModel [id=" + id + ", name=" + name + ", letter=" + letter + ", code=" + code + "]";
	}
}
