/*
 * Holds one unfinished bill entry as plain state behind getters and setters, with no checks or
 * derived values. It exposes the same ResponseModel and Serializable types as the other bill
 * messages in this package.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so instances start with all fields at their
 * defaults and are filled through setters.
 */
public class CuoHeNoDoBillMessage extends ResponseModel implements Serializable
{
	private long id;
	/**
	 * Stored by reference; serializing this object needs it to be null or serializable.
	 */
	private CuoHeBillModel  billModel;
	private String  orderFindResultId;
    /**
     * An int that reads 0 until setSubBillState is called.
     */
    private int subBillState;//订单状态
    /**
     * Both flags read false until set; their getters take the is-prefix form isHasOnLine and
     * isHasNewMessage.
     */
    private boolean hasOnLine;
    private boolean hasNewMessage;
    private String imId;
    private String duiShouName;
    /**
     * Kept as a String, so no rounding or parsing happens here.
     */
    private String shouYi; 
    private String billNumber;
    private String remindMessage;
    
	public CuoHeBillModel getBillModel() {
		return billModel;
	}
	public String getBillNumber() {
		return billNumber;
	}
	public String getDuiShouName() {
		return duiShouName;
	}
	public long getId() {
		return id;
	}
	public String getImId() {
		return imId;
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
	public int getSubBillState() {
		return subBillState;
	}
	public boolean isHasNewMessage() {
		return hasNewMessage;
	}
	public boolean isHasOnLine() {
		return hasOnLine;
	}
	public void setBillModel(CuoHeBillModel billModel) {
		this.billModel = billModel;
	}
	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}
	public void setDuiShouName(String duiShouName) {
		this.duiShouName = duiShouName;
	}
	public void setHasNewMessage(boolean hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}
	public void setHasOnLine(boolean hasOnLine) {
		this.hasOnLine = hasOnLine;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImId(String imId) {
		this.imId = imId;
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
	 * Accepts any int, including negatives; this class does not restrict the range.
	 */
	public void setSubBillState(int subBillState) {
		this.subBillState = subBillState;
	}

	
}
