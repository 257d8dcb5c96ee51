/*
 * Paging request for the collection list. All three values are strings, and the range is offset
 * plus length.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 收藏列表请求bean
 */
public class CollectionListReqModel extends BaseRequestModel {

	/** 用户id*/
	private String userId;
	/** 起始位置*/
	private String offset;
	/** 条数*/
	private String length;

	public String getOffset() {
		return offset;
	}

	public String getLength() {
		return length;
	}

	/**
	 * userId has a setter but no getter, so only code that serializes the fields ever reads it.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public void setLength(String length) {
		this.length = length;
	}

}
