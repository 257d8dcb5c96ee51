/*
 * Holds the request for acting on a bill. It pairs orderFindResultId with an integer type that
 * selects the action, on top of the inherited header fields.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

/**
 * 处理单子的请求参数
 *
 */
public class RequestHandleModel extends RequestBillDataModel {
    private String orderFindResultId;//:单号
    /**
     * A primitive int that defaults to 0 when setType is never called; 0 matches neither
     * documented code, 1 or 2.
     */
    private int type;//:请求接口类型  1:确定单子   2：放弃单子

    public String getOrderFindResultId() {
        return orderFindResultId;
    }

    public int getType() {
        return type;
    }

    public void setOrderFindResultId(String orderFindResultId) {
        this.orderFindResultId = orderFindResultId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
