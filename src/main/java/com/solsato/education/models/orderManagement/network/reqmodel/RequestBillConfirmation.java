/*
 * Carries the fields for confirming a broken bill, on top of the header that RequestBillDataModel
 * supplies. Every value is a plain String that is stored as given, with no parsing and no range
 * checks. A caller fills the fields through the setters and then sends the object.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

/**
 * 确认断单的请求参数
 *
 */
public class RequestBillConfirmation extends RequestBillDataModel {
    /**
     * Expected to hold one of the codes "0", "1" or "2" as text, but any string, including null,
     * is accepted.
     */
    private String lineIsSuccess;//:沟通状况标记（0-未沟通，1-完全沟通，2-部分沟通）
    private String actualMoney;//:实际金额
    /**
     * The misspelled name actualtRate is kept because the getter and setter follow it, and the
     * same spelling appears in the other models.
     */
    private String actualtRate;//:实际占比
    private String actualDeadline;//:实际期限
    /**
     * Pairs with actualDeadline, so a deadline of "3" with unit month reads as three months; the
     * two are set separately and are not checked against each other.
     */
    private String actualDeadlineUnit;//单位 月/周/日
    private String appraise;//:评价
    private String starLevel;//:星级
    private String noBuyReason;//:金额不能满足你需求的原因
    /**
     * Declared here because RequestBillDataModel has no such field; each request subclass keeps
     * its own copy.
     */
    private String orderFindResultId;

    public String getActualDeadline() {
        return actualDeadline;
    }

    public String getActualDeadlineUnit() {
        return actualDeadlineUnit;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public String getActualtRate() {
        return actualtRate;
    }

    public String getAppraise() {
        return appraise;
    }

    public String getLineIsSuccess() {
        return lineIsSuccess;
    }

    public String getNoBuyReason() {
        return noBuyReason;
    }

    public String getOrderFindResultId() {
        return orderFindResultId;
    }

    public String getStarLevel() {
        return starLevel;
    }

    /**
     * This setter and those below store their arguments without validation, so an empty or null
     * value reaches the request unchanged.
     */
    public void setActualDeadline(String actualDeadline) {
        this.actualDeadline = actualDeadline;
    }

    public void setActualDeadlineUnit(String actualDeadlineUnit) {
        this.actualDeadlineUnit = actualDeadlineUnit;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public void setActualtRate(String actualtRate) {
        this.actualtRate = actualtRate;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public void setLineIsSuccess(String lineIsSuccess) {
        this.lineIsSuccess = lineIsSuccess;
    }

    public void setNoBuyReason(String noBuyReason) {
        this.noBuyReason = noBuyReason;
    }

    public void setOrderFindResultId(String orderFindResultId) {
        this.orderFindResultId = orderFindResultId;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }
}
