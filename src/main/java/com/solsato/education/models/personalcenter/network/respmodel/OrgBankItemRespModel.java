/*
 * Holds one organization-type group: a type code, a type name and its item list.
 * OrgBankListRespModel keeps one of these per bank category.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 根据机构类型获取机构列表的 外层数据Model
 */
public class OrgBankItemRespModel extends ResponseModel{
	
	private String OrgTypeCode;
	private String OrgTypeName;
	private List<OrgBankItemListRespModel> ItemList;
	
	
	
	public List<OrgBankItemListRespModel> getItemList() {
		return ItemList;
	}
	public String getOrgTypeCode() {
		return OrgTypeCode;
	}
	public String getOrgTypeName() {
		return OrgTypeName;
	}
	/**
	 * Assigns without this. because the parameter itemList differs in case from the field
	 * ItemList.
	 */
	public void setItemList(List<OrgBankItemListRespModel> itemList) {
		ItemList = itemList;
	}
	public void setOrgTypeCode(String orgTypeCode) {
		OrgTypeCode = orgTypeCode;
	}
	public void setOrgTypeName(String orgTypeName) {
		OrgTypeName = orgTypeName;
	}
	
	
	

}
