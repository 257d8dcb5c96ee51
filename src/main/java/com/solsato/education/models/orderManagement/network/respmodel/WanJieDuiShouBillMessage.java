/*
 * Holds one counterpart entry of a finished bill as a serializable ResponseModel that has only
 * getters and setters. It declares no constructor, so every instance starts from the implicit
 * no-argument one, with null strings, id 0, billState 0 and both flags false, and is then filled
 * through setters. The billModel field can refer back to the parent WanJieBillModel whose list
 * holds such entries.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;

/**
 * 完结对手订单信息实体表
 */
public class WanJieDuiShouBillMessage extends ResponseModel implements Serializable {
    private long id;
    private String billNumber;//订单编号
    private String duiShouName;//对手昵称
    private String orderFindResultId;//撮合成功的订单编号
    private String cuoHeSucceedTime;//撮合成功时间
    private String shouYi;//收益
    /**
     * Primitive int, so an entry where this was never set reads 0, exactly like one set to 0 on
     * purpose.
     */
    private int billState;//0未发送，1等待反馈，2撮合成功
    private String remindMessage;//系统对于该订单的建议
    //对手在线状态相关字段
    private boolean hasOnLine;//是否在线
    private boolean hasNewMessage;//是否有新消息

    private String imId;

    /**
     * Back-reference to a parent model. Setting it does not add this entry to that model's list,
     * so the caller must keep both links in step.
     */
    private WanJieBillModel billModel;

    public WanJieBillModel getBillModel() {
        return billModel;
    }

    public void setBillModel(WanJieBillModel billModel) {
        this.billModel = billModel;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public int getBillState() {
        return billState;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    public String getCuoHeSucceedTime() {
        return cuoHeSucceedTime;
    }

    public void setCuoHeSucceedTime(String cuoHeSucceedTime) {
        this.cuoHeSucceedTime = cuoHeSucceedTime;
    }

    public String getDuiShouName() {
        return duiShouName;
    }

    public void setDuiShouName(String duiShouName) {
        this.duiShouName = duiShouName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getOrderFindResultId() {
        return orderFindResultId;
    }

    public void setOrderFindResultId(String orderFindResultId) {
        this.orderFindResultId = orderFindResultId;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }

    public String getShouYi() {
        return shouYi;
    }

    public void setShouYi(String shouYi) {
        this.shouYi = shouYi;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    /**
     * The getters for both flags put the is prefix on names that already start with has, so
     * bean-style tools see properties named hasOnLine and hasNewMessage.
     */
    public boolean isHasOnLine() {
        return hasOnLine;
    }

    public void setHasOnLine(boolean hasOnLine) {
        this.hasOnLine = hasOnLine;
    }
}
