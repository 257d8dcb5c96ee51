/*
 * Carries one finished bill entry as a mutable holder with paired getters and setters, plus a
 * constructor that fills most fields in one call. No method validates or combines values, and
 * objects pass through the ResponseModel and Serializable types.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the runtime derives one from the class shape, so adding or
 * removing members changes it.
 */
public class CuoHeHasDoneBillMessage extends ResponseModel implements Serializable{

    /**
     * Serializing this object needs this reference to be null or itself serializable.
     */
    private CuoHeBillModel billModel;
    private String orderFindResultId;
    private long id;
    private boolean newMessage;
    private boolean queRen;
    private String shenFen;
    private String shouYi;
    private String billNumber;
    private String jiaoYiZhuangTai;
    private String remindMessage;
    
	/**
	 * Leaves every field at its default (null, false or 0) for setters to fill afterwards.
	 */
	public CuoHeHasDoneBillMessage() {
		super();
	}

	/**
	 * Sets every field except id, which stays 0 until setId. The parameter order puts queRen
	 * before newMessage, reversing the field order, so swapping the two booleans at a call site
	 * still compiles.
	 */
	public CuoHeHasDoneBillMessage(CuoHeBillModel billModel, String orderFindResultId, 
			boolean queRen, boolean newMessage,
			String shenFen, String shouYi, String billNumber, String jiaoYiZhuangTai, String remindMessage) {
		super();
		this.billModel = billModel;
		this.orderFindResultId = orderFindResultId;
		this.queRen = queRen;
		this.newMessage = newMessage;
		this.shenFen = shenFen;
		this.shouYi = shouYi;
		this.billNumber = billNumber;
		this.jiaoYiZhuangTai = jiaoYiZhuangTai;
		this.remindMessage = remindMessage;
	}

	public CuoHeBillModel getBillModel() {
		return billModel;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public long getId() {
		return id;
	}

	public String getJiaoYiZhuangTai() {
		return jiaoYiZhuangTai;
	}

	public String getOrderFindResultId() {
		return orderFindResultId;
	}

	public String getRemindMessage() {
		return remindMessage;
	}

	public String getShenFen() {
		return shenFen;
	}

	public String getShouYi() {
		return shouYi;
	}

	public boolean isNewMessage() {
		return newMessage;
	}

	/**
	 * Returns false unless set through the constructor or setQueRen.
	 */
	public boolean isQueRen() {
		return queRen;
	}

	public void setBillModel(CuoHeBillModel billModel) {
		this.billModel = billModel;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setJiaoYiZhuangTai(String jiaoYiZhuangTai) {
		this.jiaoYiZhuangTai = jiaoYiZhuangTai;
	}

	public void setNewMessage(boolean newMessage) {
		this.newMessage = newMessage;
	}

	public void setOrderFindResultId(String orderFindResultId) {
		this.orderFindResultId = orderFindResultId;
	}

	public void setQueRen(boolean queRen) {
		this.queRen = queRen;
	}

	public void setRemindMessage(String remindMessage) {
		this.remindMessage = remindMessage;
	}

	public void setShenFen(String shenFen) {
		this.shenFen = shenFen;
	}

	/**
	 * Stored as given; any numeric parsing happens in the caller.
	 */
	public void setShouYi(String shouYi) {
		this.shouYi = shouYi;
	}

   


}
