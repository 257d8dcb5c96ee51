/*
 * Response wrapper whose only content is the provinces list. It stays null if the response carries
 * no such list.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 全部省份
 */
public class All extends ResponseModel {

	/** 省份列表*/
	private List<Province> provinces;

	public List<Province> getProvinces() {
		return provinces;
	}

	public void setProvinces(List<Province> provinces) {
		this.provinces = provinces;
	}

}
