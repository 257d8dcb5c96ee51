/*
 * Holds one bill record from a server response as plain mutable state: each private field has a
 * getter and a setter that read or overwrite it directly, with no checks, conversions or links
 * between fields. The class extends ResponseModel and implements Serializable, and it pins its
 * serialized identity with an explicit serialVersionUID. Amounts and periods are kept as strings,
 * so callers do any parsing or formatting themselves.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;

public class CuoHeBillResultModel extends ResponseModel implements Serializable
{
	/**
	 * Keep this number when adding compatible fields; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID=6766657873174756514L;
	
	private long id;
	/**
	 * Stored by reference, so later changes to the caller's object show through getBillModelNew;
	 * serializing this object succeeds only if this value is null or itself serializable.
	 */
	private CuoHeBillModelNew  billModelNew;
	private String  orderFindResultId;
	/**
	 * A String, unlike the boolean newMessage and onLine flags; nothing in this class interprets
	 * its content.
	 */
	private String  mobileButtonEnable;
	private boolean newMessage;
	/**
	 * Stays 0 until setBillState is called; this class defines no meaning for any particular
	 * number.
	 */
	private int billState;
	private boolean onLine;
	private String nickName;
	private String imId;
	private String remindMessage;
	
	/**
	 * These values are stored verbatim with no parsing, so a malformed amount passes through
	 * unchanged.
	 */
	private String billNumber;
	private String shouYiLeiXing;
	private String shouYi;
	private String totalMoney;
	private String touZiQiXian;
	
	/**
	 * These contact fields stay null unless set, so code that displays them needs a null check.
	 */
	private String duishouName;
	private String duishouMobile;
	private String duishouWorkPhone;
	
	public CuoHeBillModelNew getBillModelNew() {
		return billModelNew;
	}
	public String getBillNumber() {
		return billNumber;
	}
	public int getBillState() {
		return billState;
	}
	public String getDuishouMobile() {
		return duishouMobile;
	}
	public String getDuishouName() {
		return duishouName;
	}
	public String getDuishouWorkPhone() {
		return duishouWorkPhone;
	}

	public long getId() {
		return id;
	}
	public String getImId() {
		return imId;
	}
	public String getMobileButtonEnable() {
		return mobileButtonEnable;
	}
	public String getNickName() {
		return nickName;
	}
	public String getOrderFindResultId() {
		return orderFindResultId;
	}
	public String getRemindMessage() {
		return remindMessage;
	}
	public String getShouYi() {
		return shouYi;
	}

	public String getShouYiLeiXing() {
		return shouYiLeiXing;
	}
	
	public String getTotalMoney() {
		return totalMoney;
	}
	public String getTouZiQiXian() {
		return touZiQiXian;
	}
	public boolean isNewMessage() {
		return newMessage;
	}
	public boolean isOnLine() {
		return onLine;
	}
	public void setBillModelNew(CuoHeBillModelNew billModelNew) {
		this.billModelNew = billModelNew;
	}
	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}
	public void setBillState(int billState) {
		this.billState = billState;
	}
	public void setDuishouMobile(String duishouMobile) {
		this.duishouMobile = duishouMobile;
	}


	public void setDuishouName(String duishouName) {
		this.duishouName = duishouName;
	}
	public void setDuishouWorkPhone(String duishouWorkPhone) {
		this.duishouWorkPhone = duishouWorkPhone;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImId(String imId) {
		this.imId = imId;
	}
	public void setMobileButtonEnable(String mobileButtonEnable) {
		this.mobileButtonEnable = mobileButtonEnable;
	}
	public void setNewMessage(boolean newMessage) {
		this.newMessage = newMessage;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setOnLine(boolean onLine) {
		this.onLine = onLine;
	}
	public void setOrderFindResultId(String orderFindResultId) {
		this.orderFindResultId = orderFindResultId;
	}
	public void setRemindMessage(String remindMessage) {
		this.remindMessage = remindMessage;
	}
	public void setShouYi(String shouYi) {
		this.shouYi = shouYi;
	}


	/**
	 * Like every setter here, this accepts null or an empty string without complaint.
	 */
	public void setShouYiLeiXing(String shouYiLeiXing) {
		this.shouYiLeiXing = shouYiLeiXing;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public void setTouZiQiXian(String touZiQiXian) {
		this.touZiQiXian = touZiQiXian;
	}
	
	

	
}
