/*
 * Holds the request that submits a rating for an order. It extends BaseRequestModel directly and
 * so carries its own userInfoId. Its fields overlap those of RequestBillConfirmation, but
 * actualMoney is typed as Double here. A caller fills the fields through the setters before
 * sending.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 提交评分请求参数方法
 * actualMoney:   实际金额
 * actualtRate:     实际占比
 * actualDeadline:  实际期限
 * lineIsSuccess:   沟通状况标记-----（0-未沟通，1-完全沟通，2-部分沟通）
 * appraise:    评价
 * starLevel:   评分（1-5星）
 * noBuyReason:  金额不能满足你需求的原因（最多可填写50字）
 * userInfoId: 用户id
 * orderFindResultId:  定单编号
 *
 */
public class RequestOrderScoreDtoModel extends BaseRequestModel {


    /**
     * Fixes the version id that Java serialization compares when reading objects back; it only has
     * an effect if BaseRequestModel is Serializable.
     */
    private static final long serialVersionUID = 1L;
    private String actualDeadline;//:实际期限
    /**
     * A boxed Double, so it can be null, and unboxing it to a double while null throws
     * NullPointerException; for example, a value of 1500.0 is sent as a number, not as text.
     */
    private Double actualMoney;//:实际金额
    private String actualtRate;//:实际占比
    private String appraise;//:评价
    private String lineIsSuccess;//:沟通状况标记-----（0-未沟通，1-完全沟通，2-部分沟通）
    /**
     * The 50-character limit in the comment is not enforced anywhere in this class.
     */
    private String noBuyReason;//:金额不能满足你需求的原因（最多可填写50字）
    private String orderFindResultId;//:定单编号
    /**
     * Held as a String, and nothing here confines it to the range 1 to 5.
     */
    private String starLevel;//:评分（1-5星）
    /**
     * Declared here because this class does not extend RequestBillDataModel.
     */
    private String userInfoId;//:用户id

    public String getActualDeadline() {
        return actualDeadline;
    }

    public Double getActualMoney() {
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

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setActualDeadline(String actualDeadline) {
        this.actualDeadline = actualDeadline;
    }

    /**
     * Accepts null, which clears any amount set earlier.
     */
    public void setActualMoney(Double actualMoney) {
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

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

}
