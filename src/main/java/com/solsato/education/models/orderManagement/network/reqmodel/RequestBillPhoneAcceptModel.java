/*
 * Holds the request for accepting a bill, identified by orderFindResultId. Like the other request
 * models, it also carries the inherited header fields.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

/**
 * 接受odrfindResultId请求参数方法
 */
public class RequestBillPhoneAcceptModel extends RequestBillDataModel {

    /**
     * The only field this class adds; it stays null until setOrderFindResultId is called.
     */
    private String orderFindResultId;

    public RequestBillPhoneAcceptModel() {
        super();
    }

    public String getOrderFindResultId() {
        return orderFindResultId;
    }

    public void setOrderFindResultId(String orderFindResultId) {
        this.orderFindResultId = orderFindResultId;
    }
}
