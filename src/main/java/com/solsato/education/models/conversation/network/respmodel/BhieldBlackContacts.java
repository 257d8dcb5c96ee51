/*
 * Response with the two block flags between the current user and another user, kept as strings
 * exactly as received. Each field is null until it is set, so compare against string values such
 * as "1" rather than parsing them, which would fail on null.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 是否屏蔽
 * 
 * 
 */
public class BhieldBlackContacts extends ResponseModel {

	/**
	 * 对方是否屏蔽我 1 屏蔽状态 0 非屏蔽状态
	 */
	private String meToWhoBlackString;
	/**
	 * 我是否屏蔽对方 1 屏蔽状态 0 非屏蔽状态
	 */
	private String whoToMeBlackString;

	public String getMeToWhoBlackString() {
		return meToWhoBlackString;
	}

	public String getWhoToMeBlackString() {
		return whoToMeBlackString;
	}

	public void setMeToWhoBlackString(String meToWhoBlackString) {
		this.meToWhoBlackString = meToWhoBlackString;
	}

	public void setWhoToMeBlackString(String whoToMeBlackString) {
		this.whoToMeBlackString = whoToMeBlackString;
	}

}
