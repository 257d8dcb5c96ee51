/*
 * Holds the message data for a cuoHe bill page: the bill number, working time and place, a
 * reminder text and a nested MyBillDetaileModel. It also records whether the entry belongs to the
 * user or to the other party. The constructor fills all of these except id.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 错和状态则跳到错和页面
 *
 */
public class CuoHeBillMessageModel extends ResponseModel {

    /**
     * Not set by the constructor, so it stays 0 unless setId is called.
     */
    private long id;//:id
    /**
     * The spelling billNummber is used throughout this class and must be kept in its accessors.
     */
    private String billNummber;
    private String workingTime;//: 工作时间
    private String working;//: 工作地点
    private String remindMessage;//:提醒消息
    /**
     * Holds a nested model that may be null when the no-argument constructor is used.
     */
    private MyBillDetaileModel myBillDetaileModel;//:	结算数据
    /**
     * Distinguishes the two parties by the strings "user" and "me"; the comparison is left to
     * whoever reads the value.
     */
    private String userType;//: 用户类型 user对方  me自己

    public CuoHeBillMessageModel() {
    }

    /**
     * The parameter order differs from the field order; billNummber comes last, so positional
     * calls must follow this signature.
     */
    public CuoHeBillMessageModel(MyBillDetaileModel myBillDetaileModel, String workingTime, String working, String remindMessage, String userType, String billNummber) {
        this.myBillDetaileModel = myBillDetaileModel;
        this.workingTime = workingTime;
        this.working = working;
        this.remindMessage = remindMessage;
        this.userType = userType;
        this.billNummber = billNummber;
    }

    public String getBillNummber() {
        return billNummber;
    }

    public long getId() {
        return id;
    }

    public MyBillDetaileModel getMyBillDetaileModel() {
        return myBillDetaileModel;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public String getUserType() {
        return userType;
    }

    public String getWorking() {
        return working;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setBillNummber(String billNummber) {
        this.billNummber = billNummber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMyBillDetaileModel(MyBillDetaileModel myBillDetaileModel) {
        this.myBillDetaileModel = myBillDetaileModel;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWorking(String working) {
        this.working = working;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }
}
