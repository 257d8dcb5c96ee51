/*
 * Carries one city's display name and two separate code strings. All three are set by the
 * constructor and can be replaced through the setters.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

public class HotCityModel extends ResponseModel {

	private String cityName;
	private String cityBiaoZhunCode;
	private String cityCuoHeCode;
	/**
	 * Stores the arguments in the order given without checks, so swapping the two code arguments
	 * swaps the stored fields without any error.
	 */
	public HotCityModel(String cityName, String cityBiaoZhunCode,
			String cityCuoHeCode) {
		super();
		this.cityName = cityName;
		this.cityBiaoZhunCode = cityBiaoZhunCode;
		this.cityCuoHeCode = cityCuoHeCode;
	}
	public String getCityBiaoZhunCode() {
		return cityBiaoZhunCode;
	}
	public String getCityCuoHeCode() {
		return cityCuoHeCode;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityBiaoZhunCode(String cityBiaoZhunCode) {
		this.cityBiaoZhunCode = cityBiaoZhunCode;
	}
	public void setCityCuoHeCode(String cityCuoHeCode) {
		this.cityCuoHeCode = cityCuoHeCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	
}
