/*
 * Holds a province code, its name, its list of City entries and an isAll flag, all set through
 * setters.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

public class Province extends ResponseModel {
	private String code;
	private String name;
	private List<City> cities;
	private boolean isAll;
	public List<City> getCities() {
		return cities;
	}
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	
	/**
	 * The accessor pair for isAll is named isAll and setIsAll. The flag is false until it is set.
	 */
	public boolean isAll() {
		return isAll;
	}
	public void setCities(List<City> cities) {
		this.cities = cities;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setIsAll(boolean isAll) {
		this.isAll = isAll;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
}
