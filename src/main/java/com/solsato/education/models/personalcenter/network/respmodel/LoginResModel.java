/*
 * Holds the user and organization details from a login response: ids, names, certificate and
 * contact data, workplace details and photo URLs as strings, plus five order counters. Every field
 * is read and written through a plain getter and setter with no checks, so values pass through
 * exactly as set. The two ids are primitive int and default to 0, while the order counters are
 * Integer and default to null. LoginRespModel in the same package declares the same fields and
 * accessors, so a field added here is not present there.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 登录返回数据流
 * 
 */
public class LoginResModel extends ResponseModel {
	/**
	 * 客户端用户身份ID
	 */
	private int userIdentityId;
	/**
	 * 服务端用户信息ID
	 */
	private int userInfoId;
	/**
	 * 上次登录时间
	 */
	private String lastLoadingTime;
	/**
	 * 真实姓名
	 */
	private String realName;
	/**
	 * 区域编码
	 */
	private String locationCode;
	/**
	 * 签名
	 */
	private String signature;
	/**
	 * 证件类型
	 */
	private String certificateType;
	/**
	 * 证件号码
	 */
	private String idcode;
	/**
	 * 移动号码
	 */
	private String mobilePhone;
	/**
	 * 头像存放地址
	 */
	private String photoUrl;
	/**
	 * 用户类型名称
	 */
	private String userTypeName;
	/**
	 * 机构名称
	 */
	private String organTitle;
	/**
	 * 机构代码
	 */
	private String organCode;
	/**
	 * (银行代码,省公司代码, 个人代码）
	 */
	private String organTitleCode;
	/**
	 * 公司名称
	 */
	private String companyTitle;
	/**
	 * 入职时间
	 */
	private String workDate;
	/**
	 * 单位电话
	 */
	private String workPhone;
	/**
	 * 服务单位地址
	 */
	private String workAdderss;
	/**
	 * 工号照片地址
	 */
	private String workPhotoUrl;
	/**
	 * 公司照片地址
	 */
	private String companyPhotoUrl;

	/**
	 * 最大订单数量
	 */
	private Integer maxOrderNum;
	/**
	 * 可订单数量
	 */
	private Integer canOrderNum;
	/**
	 * 撮合订单数量
	 */
	private Integer cuoheOrderNum;
	/**
	 * 本人待确认订单数量
	 */
	private Integer oneselfConfirmOrderNum;
	/**
	 * 他人待确认订单数量
	 */
	private Integer othersConfirmOrderNum;

	/**
	 * Null until set; unboxing the result into an int, as in int n = getCanOrderNum(), throws
	 * NullPointerException when no count was stored.
	 */
	public Integer getCanOrderNum() {
		return canOrderNum;
	}
	public String getCertificateType() {
		return certificateType;
	}
	public String getCompanyPhotoUrl() {
		return companyPhotoUrl;
	}
	public String getCompanyTitle() {
		return companyTitle;
	}
	/**
	 * Follows the same null rule as the other order counters. Compare with equals, or unbox only
	 * after a null check, since == on Integer compares references outside the cached small-value
	 * range.
	 */
	public Integer getCuoheOrderNum() {
		return cuoheOrderNum;
	}
	public String getIdcode() {
		return idcode;
	}
	/**
	 * Kept as a string; this class does no date parsing or formatting.
	 */
	public String getLastLoadingTime() {
		return lastLoadingTime;
	}
	public String getLocationCode() {
		return locationCode;
	}
	public Integer getMaxOrderNum() {
		return maxOrderNum;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public Integer getOneselfConfirmOrderNum() {
		return oneselfConfirmOrderNum;
	}
	public String getOrganCode() {
		return organCode;
	}
	public String getOrganTitle() {
		return organTitle;
	}
	public String getOrganTitleCode() {
		return organTitleCode;
	}
	public Integer getOthersConfirmOrderNum() {
		return othersConfirmOrderNum;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public String getRealName() {
		return realName;
	}
	public String getSignature() {
		return signature;
	}
	/**
	 * Returns 0 when the id was never set, because int fields default to 0, so a stored 0 and a
	 * missing id look the same.
	 */
	public int getUserIdentityId() {
		return userIdentityId;
	}
	public int getUserInfoId() {
		return userInfoId;
	}
	public String getUserTypeName() {
		return userTypeName;
	}
	public String getWorkAdderss() {
		return workAdderss;
	}
	public String getWorkDate() {
		return workDate;
	}
	public String getWorkPhone() {
		return workPhone;
	}
	public String getWorkPhotoUrl() {
		return workPhotoUrl;
	}
	/**
	 * Accepts null, which returns the count to its unset state.
	 */
	public void setCanOrderNum(Integer canOrderNum) {
		this.canOrderNum = canOrderNum;
	}
	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}
	public void setCompanyPhotoUrl(String companyPhotoUrl) {
		this.companyPhotoUrl = companyPhotoUrl;
	}
	public void setCompanyTitle(String companyTitle) {
		this.companyTitle = companyTitle;
	}
	public void setCuoheOrderNum(Integer cuoheOrderNum) {
		this.cuoheOrderNum = cuoheOrderNum;
	}
	public void setIdcode(String idcode) {
		this.idcode = idcode;
	}
	public void setLastLoadingTime(String lastLoadingTime) {
		this.lastLoadingTime = lastLoadingTime;
	}
	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}
	public void setMaxOrderNum(Integer maxOrderNum) {
		this.maxOrderNum = maxOrderNum;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setOneselfConfirmOrderNum(Integer oneselfConfirmOrderNum) {
		this.oneselfConfirmOrderNum = oneselfConfirmOrderNum;
	}
	public void setOrganCode(String organCode) {
		this.organCode = organCode;
	}
	public void setOrganTitle(String organTitle) {
		this.organTitle = organTitle;
	}
	/**
	 * Free-form string; no check ties it to organCode or organTitle.
	 */
	public void setOrganTitleCode(String organTitleCode) {
		this.organTitleCode = organTitleCode;
	}
	public void setOthersConfirmOrderNum(Integer othersConfirmOrderNum) {
		this.othersConfirmOrderNum = othersConfirmOrderNum;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * Takes an int, so passing a null Integer here throws NullPointerException during unboxing
	 * before the field is touched.
	 */
	public void setUserIdentityId(int userIdentityId) {
		this.userIdentityId = userIdentityId;
	}
	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}
	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}
	public void setWorkAdderss(String workAdderss) {
		this.workAdderss = workAdderss;
	}
	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}
	/**
	 * Like the other URL setters, stores the string unchanged without any format check.
	 */
	public void setWorkPhotoUrl(String workPhotoUrl) {
		this.workPhotoUrl = workPhotoUrl;
	}
}
