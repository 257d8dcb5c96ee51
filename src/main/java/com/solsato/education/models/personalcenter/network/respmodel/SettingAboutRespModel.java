/*
 * Holds the settings About module data: partner entries, company contact strings, success cases,
 * main text and representative products, each set and read through plain accessors. The three
 * lists hold CooperationRespModel, SucceedCaseRespModel and RepresentativeProductResModel
 * elements. They stay null until their setters run, so a missing section reads as null rather than
 * as an empty list.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 设置中关于模块Model
 * 
 */
public class SettingAboutRespModel extends ResponseModel {
	/**
	 * 合作伙伴
	 */
	private List<CooperationRespModel> cooperations;
	/**
	 * 公司微信
	 */
	private String companyWinXin;
	/**
	 * 公司地址
	 */
	private String companyAddress;
	/**
	 * 公司电话
	 */
	private String companyPhone;
	/**
	 * 公司邮箱
	 */
	private String companyEmail;
	/**
	 * 成功案例
	 */
	private List<SucceedCaseRespModel> succeedCases; 
	/**
	 * 平台主题
	 */
	private String aboutMainContent;
	/**
	 * 代表产品
	 */
	private List<RepresentativeProductResModel> representativeProducts;
	
	
	
	public String getAboutMainContent() {
		return aboutMainContent;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getCompanyEmail() {
		return companyEmail;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public String getCompanyWinXin() {
		return companyWinXin;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this model's contents.
	 */
	public List<CooperationRespModel> getCooperations() {
		return cooperations;
	}

	public List<RepresentativeProductResModel> getRepresentativeProducts() {
		return representativeProducts;
	}

	public List<SucceedCaseRespModel> getSucceedCases() {
		return succeedCases;
	}

	/**
	 * Main text is stored as one string with no length limit or formatting applied.
	 */
	public void setAboutMainContent(String aboutMainContent) {
		this.aboutMainContent = aboutMainContent;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public void setCompanyWinXin(String companyWinXin) {
		this.companyWinXin = companyWinXin;
	}

	public void setCooperations(List<CooperationRespModel> cooperations) {
		this.cooperations = cooperations;
	}

	public void setRepresentativeProducts(
			List<RepresentativeProductResModel> representativeProducts) {
		this.representativeProducts = representativeProducts;
	}

	/**
	 * Stores the caller's list reference; later changes the caller makes to that list are seen
	 * here.
	 */
	public void setSucceedCases(List<SucceedCaseRespModel> succeedCases) {
		this.succeedCases = succeedCases;
	}
}
