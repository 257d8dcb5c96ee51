/*
 * Describes one pledge attachment: a numeric id, the link text in pledgeUrls, and an optional
 * reference to a product detail model, whose pledge list can in turn hold this object.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

public class PledgeRespModel extends ResponseModel {
	
	private int id;
	/** 凭证链接*/
	private String pledgeUrls;
	/** 产品详情Model*/
	private FinancialProductsDetailsModel productsDetailsModel;
	public int getId() {
		return id;
	}
	public String getPledgeUrls() {
		return pledgeUrls;
	}
	public FinancialProductsDetailsModel getProductsDetailsModel() {
		return productsDetailsModel;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPledgeUrls(String pledgeUrls) {
		this.pledgeUrls = pledgeUrls;
	}
	/**
	 * Stores only the reference. It does not add this pledge to the product's pledgeUrlsList, so
	 * both sides must be set separately when a two-way link is needed.
	 */
	public void setProductsDetailsModel(
			FinancialProductsDetailsModel productsDetailsModel) {
		this.productsDetailsModel = productsDetailsModel;
	}
	
	
}
