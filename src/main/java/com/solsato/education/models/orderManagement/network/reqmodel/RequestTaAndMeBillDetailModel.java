/*
 * Holds the request for a bill's detail view. It carries two order numbers, a type, the user id
 * and orderFindResultId. It extends BaseRequestModel directly, and every field is a String that is
 * filled through the setters.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 请求单子中详细信息方法
 *
 */
public class RequestTaAndMeBillDetailModel extends BaseRequestModel {
    private String orderNum;
    /**
     * A string code; this class defines no set of valid values for it.
     */
    private String type;
    private String userInfoId;
    private String orderFindResultId;
    /**
     * Kept separate from orderNum, so a request can name both numbers at once.
     */
    private String myOrderNum;


    /**
     * Returns null until setMyOrderNum has been called.
     */
    public String getMyOrderNum() {
        return myOrderNum;
    }

    public String getOrderFindResultId() {
        return orderFindResultId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getType() {
        return type;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setMyOrderNum(String myOrderNum) {
        this.myOrderNum = myOrderNum;
    }

    public void setOrderFindResultId(String orderFindResultId) {
        this.orderFindResultId = orderFindResultId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }
}
