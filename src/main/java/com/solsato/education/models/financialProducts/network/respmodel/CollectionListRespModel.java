/*
 * One slice of the collection list. It echoes the requested offset and length as strings. The list
 * may be null when absent.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 收藏列表的一段
 */
public class CollectionListRespModel extends ResponseModel {

	/** 起始位置*/
	private String offset;
	/** 本段条数*/
	private String length;
	/** 收藏列表*/
	private List<CollectionListItem> listItems;

	public String getOffset() {
		return offset;
	}

	public String getLength() {
		return length;
	}

	public List<CollectionListItem> getListItems() {
		return listItems;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setListItems(List<CollectionListItem> listItems) {
		this.listItems = listItems;
	}

}
