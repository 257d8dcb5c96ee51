/*
 * Holds the request fields for confirming an outer bill. It combines the header fields inherited
 * from RequestBillDataModel with one orderFindResultId string, which is filled through its setter.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

/**
 * 确认外层单子请求参数方法
 *
 */
public class RequestBillBeforeDataModel extends RequestBillDataModel {
    private String orderFindResultId;

    public RequestBillBeforeDataModel() {
        // Runs the parent's no-argument constructor, so mobileImei, userIdentityId and userInfoId
        // all start as null until their setters are called.
        super();
    }

    public String getOrderFindResultId() {
        return orderFindResultId;
    }

    public void setOrderFindResultId(String orderFindResultId) {
        this.orderFindResultId = orderFindResultId;
    }
}
