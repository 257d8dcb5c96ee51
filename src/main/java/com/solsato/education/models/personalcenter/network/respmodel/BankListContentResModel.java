/*
 * Holds one bank list response: two int values, a list of hot banks and a list grouped by letter,
 * each set and read through plain accessors, with toString printing all four.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 
 * (开户行列表列表中的content)
 */
public class BankListContentResModel extends ResponseModel {
	private static final long serialVersionUID = 1L;
	// 总的银行列表版本号
	private int id;
	// 字母排序列表中的第一个银行的版本号
	private int lastVerCode;
	// 热门银行列表
	private List<BankListItemResModel> hotList;
	// 按字母顺序排列的银行列表
	private List<BankLetterListResModel> letterList;

	public List<BankListItemResModel> getHotList() {
		return hotList;
	}

	public int getId() {
		return id;
	}

	public int getLastVerCode() {
		return lastVerCode;
	}

	public List<BankLetterListResModel> getLetterList() {
		return letterList;
	}

	public void setHotList(List<BankListItemResModel> hotList) {
		this.hotList = hotList;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastVerCode(int lastVerCode) {
		this.lastVerCode = lastVerCode;
	}

	public void setLetterList(List<BankLetterListResModel> letterList) {
		this.letterList = letterList;
	}

	@Override
	public String toString() {
		// A standard List prints each element with that element's own toString. For hotList that
		// is BankListItemResModel.toString, which leaves out contentResModel, so printing does not
		// loop back into this type. A null list prints as the text null.
		return "BankListContentResModel [id=" + id + ", lastVerCode=" + lastVerCode + ", hotList=" + hotList + ", letterList=" + letterList + "]";
	}
}
