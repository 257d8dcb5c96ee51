package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 开户行/网点字母列表中的一行：name 只有一个字母时是索引头，否则是银行/网点
 */
public class BankLetterListResModel extends ResponseModel {
	/**
	 * Fixed so that instances serialized earlier keep deserializing after fields change.
	 */
	private static final long serialVersionUID = 1L;
	// 银行/网点名称，或索引字母
	private String name;
	// 拼音首字母（小写）
	private String letter;
	/*银行编码*/
	private String code;
	/**全拼*/
	private String quanpin;

	public BankLetterListResModel() {
	}

	/**
	 * Used to make an index-header row, where the name is a single letter and the other fields
	 * stay null.
	 */
	public BankLetterListResModel(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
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

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuanpin(String quanpin) {
		this.quanpin = quanpin;
	}
}
