/*
 * Server request body for removing products from a user's collection. CollectionManager fills it
 * with the user id and one item that carries only a product id and type code, unlike the add
 * request.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

import java.util.List;

/**
 * 取消收藏请求bean
 */
public class RemoveCollectionReqModel extends BaseRequestModel {

	private int userId;// 用户id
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
