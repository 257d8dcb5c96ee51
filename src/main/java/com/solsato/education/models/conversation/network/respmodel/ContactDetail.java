/*
 * Holds the full profile returned for one contact: teacher fields, employee fields and common
 * fields in a single flat object. The only constructor takes all twenty-two values and there is no
 * no-argument one, so every instance is built with a full set. When a group does not apply, its
 * fields hold whatever the caller passed, for example null. Order counts are strings, while the
 * anonymity, contact-type, status and open flags are ints that this class does not check. The
 * setters can change any field afterwards.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 
 * Description: 联系人详细信息实体类
 * 
 */
public class ContactDetail extends ResponseModel {

	/***** 老师信息 start ******/
	/**
	 * 完成订单数量
	 */
	private String completeOrderNum;
	/**
	 * 实际完成订单数量
	 */
	private String actuallySuccessOrderNum;
	/**
	 * 所属机构
	 */
	private String orgName;
	/**
	 * 上课地点
	 */
	private String area;
	/**
	 * 工作电话
	 */
	private String workPhone;
	/**
	 * 工作时间
	 */
	private String workTime;
	/**
	 * 职教师证书地址
	 */
	private String certificateUrl;
	/**
	 * 个人描述
	 */
	private String mroeIntroduce;
	/***** 老师信息 end ******/

	/**** 员工信息 start ******/
	private String companyName;
	/**
	 * Organization type kept as a string; no codes are interpreted here.
	 */
	private String orgType;
	/**
	 * Work area for an employee, stored separately from the teacher's area field.
	 */
	private String workArea;
	/**
	 * Image URL stored as given; nothing here checks or loads it.
	 */
	private String employeeCardUrl;
	/**** 员工信息 end ******/

	/***** 公共信息 start ******/
	private int userInfoId;
	private String name;
	private String userTypeName;
	private String photoUrl;
	private String businessLicenseUrl;
	/**
	 * Kept as a string in whatever format the server sends; it is never parsed here.
	 */
	private String lastLoadingTime;
	/**
	 * 是否匿名 0 否 1 是
	 */
	private int isAnonymous;
	/**
	 * 联系人类型 0 好友 1 黑名单 2 陌生人
	 */
	private int contactType;
	/**
	 * 老师的状态
	 */
	private int userStatus;
	/**
	 * 是否接受请求 0 不同意 1同意
	 */
	private int isOpen;
	/***** 公共信息 end ******/

	public ContactDetail(int userInfoId, String name, String userTypeName,
			String photoUrl, String lastLoadingTime, String completeOrderNum,
			String actuallySuccessOrderNum, String companyName, String orgType,
			String orgName, String area, String workArea, String workPhone,
			String workTime, String certificateUrl, String mroeIntroduce,
			String employeeCardUrl, String businessLicenseUrl, int isAnonymous,
			int contactType, int userStatus, int isOpen) {
		// The parameter order differs from the field order: common fields first, then teacher and
		// employee fields mixed, then the four int flags. For example, orgName is the tenth
		// argument but the third field declared. Swapping two adjacent String arguments still
		// compiles, so check positions carefully when calling this constructor.
		super();
		this.userInfoId = userInfoId;
		this.name = name;
		this.userTypeName = userTypeName;
		this.photoUrl = photoUrl;
		this.lastLoadingTime = lastLoadingTime;
		this.completeOrderNum = completeOrderNum;
		this.actuallySuccessOrderNum = actuallySuccessOrderNum;
		this.companyName = companyName;
		this.orgType = orgType;
		this.orgName = orgName;
		this.area = area;
		this.workArea = workArea;
		this.workPhone = workPhone;
		this.workTime = workTime;
		this.certificateUrl = certificateUrl;
		this.mroeIntroduce = mroeIntroduce;
		this.employeeCardUrl = employeeCardUrl;
		this.businessLicenseUrl = businessLicenseUrl;
		// The four flags are stored as given with no range check, so an unexpected contactType
		// such as 3 is kept as is.
		this.isAnonymous = isAnonymous;
		this.contactType = contactType;
		this.userStatus = userStatus;
		this.isOpen = isOpen;
	}
	public String getActuallySuccessOrderNum() {
		return actuallySuccessOrderNum;
	}

	public String getArea() {
		return area;
	}

	public String getBusinessLicenseUrl() {
		return businessLicenseUrl;
	}

	public String getCertificateUrl() {
		return certificateUrl;
	}

	public String getCompanyName() {
		return companyName;
	}

	/**
	 * Returned as a string, so a caller doing arithmetic must parse it and handle null or
	 * non-numeric text.
	 */
	public String getCompleteOrderNum() {
		return completeOrderNum;
	}

	public int getContactType() {
		return contactType;
	}

	public String getEmployeeCardUrl() {
		return employeeCardUrl;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public String getLastLoadingTime() {
		return lastLoadingTime;
	}

	public String getMroeIntroduce() {
		return mroeIntroduce;
	}

	public String getName() {
		return name;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getOrgType() {
		return orgType;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * Returns an int, while BlackContact and CommonContact use a boxed Long for the field of the
	 * same name.
	 */
	public int getUserInfoId() {
		return userInfoId;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public String getUserTypeName() {
		return userTypeName;
	}

	public String getWorkArea() {
		return workArea;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public String getWorkTime() {
		return workTime;
	}

	/**
	 * Each setter replaces one field without validation, so a detail object can be updated field
	 * by field after it is built.
	 */
	public void setActuallySuccessOrderNum(String actuallySuccessOrderNum) {
		this.actuallySuccessOrderNum = actuallySuccessOrderNum;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBusinessLicenseUrl(String businessLicenseUrl) {
		this.businessLicenseUrl = businessLicenseUrl;
	}

	public void setCertificateUrl(String certificateUrl) {
		this.certificateUrl = certificateUrl;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCompleteOrderNum(String completeOrderNum) {
		this.completeOrderNum = completeOrderNum;
	}

	/**
	 * Accepts any int; nothing here keeps it consistent with isOpen or isAnonymous.
	 */
	public void setContactType(int contactType) {
		this.contactType = contactType;
	}

	public void setEmployeeCardUrl(String employeeCardUrl) {
		this.employeeCardUrl = employeeCardUrl;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public void setLastLoadingTime(String lastLoadingTime) {
		this.lastLoadingTime = lastLoadingTime;
	}

	public void setMroeIntroduce(String mroeIntroduce) {
		this.mroeIntroduce = mroeIntroduce;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

}
