/*
 * Holds the response to an organization list request as ten OrgBankItemRespModel groups, one per
 * bank category named by each field. Each group is independent and is set and read through its own
 * getter and setter. Any group the response omits stays null, so callers walking all categories
 * must check each getter for null before reading its code, name or item list.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 请求机构返回列表Model
 *
 */
public class OrgBankListRespModel extends ResponseModel {

	/**
	 * 银行类型
	 */
	private OrgBankItemRespModel citybanklist;
	private OrgBankItemRespModel countrybanklist;
	private OrgBankItemRespModel foreignbanklist;
	private OrgBankItemRespModel fundbanklist;
	private OrgBankItemRespModel independentbanklist;
	private OrgBankItemRespModel insurancebanklist;
	private OrgBankItemRespModel nationallizedbanklist;
	private OrgBankItemRespModel securitybanklist;
	private OrgBankItemRespModel sharebanklist;
	private OrgBankItemRespModel trustbanklist;



	/**
	 * Returns the city group or null; no default empty group is created.
	 */
	public OrgBankItemRespModel getCitybanklist() {
		return citybanklist;
	}
	public OrgBankItemRespModel getCountrybanklist() {
		return countrybanklist;
	}
	public OrgBankItemRespModel getForeignbanklist() {
		return foreignbanklist;
	}
	public OrgBankItemRespModel getFundbanklist() {
		return fundbanklist;
	}
	public OrgBankItemRespModel getIndependentbanklist() {
		return independentbanklist;
	}
	public OrgBankItemRespModel getInsurancebanklist() {
		return insurancebanklist;
	}
	public OrgBankItemRespModel getNationallizedbanklist() {
		return nationallizedbanklist;
	}
	public OrgBankItemRespModel getSecuritybanklist() {
		return securitybanklist;
	}
	public OrgBankItemRespModel getSharebanklist() {
		return sharebanklist;
	}
	/**
	 * Like every getter here, returns the stored reference itself, so changes to its item list
	 * show through this model.
	 */
	public OrgBankItemRespModel getTrustbanklist() {
		return trustbanklist;
	}
	/**
	 * Replaces the whole group; there is no merge with an earlier value.
	 */
	public void setCitybanklist(OrgBankItemRespModel citybanklist) {
		this.citybanklist = citybanklist;
	}
	public void setCountrybanklist(OrgBankItemRespModel countrybanklist) {
		this.countrybanklist = countrybanklist;
	}
	public void setForeignbanklist(OrgBankItemRespModel foreignbanklist) {
		this.foreignbanklist = foreignbanklist;
	}
	public void setFundbanklist(OrgBankItemRespModel fundbanklist) {
		this.fundbanklist = fundbanklist;
	}
	public void setIndependentbanklist(OrgBankItemRespModel independentbanklist) {
		this.independentbanklist = independentbanklist;
	}
	public void setInsurancebanklist(OrgBankItemRespModel insurancebanklist) {
		this.insurancebanklist = insurancebanklist;
	}
	public void setNationallizedbanklist(OrgBankItemRespModel nationallizedbanklist) {
		this.nationallizedbanklist = nationallizedbanklist;
	}
	public void setSecuritybanklist(OrgBankItemRespModel securitybanklist) {
		this.securitybanklist = securitybanklist;
	}
	public void setSharebanklist(OrgBankItemRespModel sharebanklist) {
		this.sharebanklist = sharebanklist;
	}
	public void setTrustbanklist(OrgBankItemRespModel trustbanklist) {
		// Last of the ten setters. Adding a category means adding a new field plus its own getter
		// and setter, since nothing here iterates over the groups generically.
		this.trustbanklist = trustbanklist;
	}

	

}
