/*
 * Server request body for adding products to a user's collection. CollectionManager fills it with
 * the user id and one item carrying id, type code, name, type and collected time.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

import java.util.List;

/**
 * 添加收藏请求bean
 */
public class AddCollectionReqModel extends BaseRequestModel {

	private int userId;
	private List<CollectionItemInfo> itemInfos;

	public List<CollectionItemInfo> getItemInfos() {
		return itemInfos;
	}

	public int getUserId() {
		return userId;
	}

	public void setItemInfos(List<CollectionItemInfo> itemInfos) {
		this.itemInfos = itemInfos;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
