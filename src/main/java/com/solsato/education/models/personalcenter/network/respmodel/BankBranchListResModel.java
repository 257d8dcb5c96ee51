/*
 * Carries the list from a branch search response in a single field, set and read through one
 * setter and getter.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 搜索中的网点列表模型
 * 
 */
public class BankBranchListResModel extends ResponseModel {
	private static final long serialVersionUID = 1L;
	private List<BankLetterListResModel> bankBranchList;

	/**
	 * Returns null until the setter runs.
	 */
	public List<BankLetterListResModel> getBankBranchList() {
		return bankBranchList;
	}

	public void setBankBranchList(List<BankLetterListResModel> bankBranchList) {
		this.bankBranchList = bankBranchList;
	}
}
