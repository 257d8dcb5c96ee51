package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * Request body for the quick profile completion call. Setters do no validation, so callers check
 * the values first. userInfoId is 0 if never set.
 */
public class PerfectinfomationQuickReqModel extends BaseRequestModel {
	private String idcode;// 身份证

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 用户信息ID
	 */
	private int userInfoId;



	/**@return the idcode
	 */
	public String getIdcode() {
		return idcode;
	}


	/**@return the name
	 */
	public String getName() {
		return name;
	}


	/**@return the userInfoId
	 */
	public int getUserInfoId() {
		return userInfoId;
	}


	/**@param idcode the idcode to set
	 */
	public void setIdcode(String idcode) {
		this.idcode = idcode;
	}


	/**@param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}


	/**@param userInfoId the userInfoId to set
	 */
	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}




}
