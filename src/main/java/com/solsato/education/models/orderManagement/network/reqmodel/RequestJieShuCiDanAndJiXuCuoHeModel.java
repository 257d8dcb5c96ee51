/*
 * Holds the request for ending a bill. It pairs an order number with a type code and can be built
 * in one step through the two-argument constructor.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

/**
 * 结束此单的请求数据
 *
 */
public class RequestJieShuCiDanAndJiXuCuoHeModel extends RequestBillDataModel {
    private String orderNum;//:订单标识
    /**
     * Unlike RequestHandleModel, the type here is a String, so codes are passed as "3" or "4"
     * rather than as ints.
     */
    private String type;//  3: 维权    4：确认

    public RequestJieShuCiDanAndJiXuCuoHeModel() {
    }

    /**
     * Sets only orderNum and type; the inherited header fields stay null until their setters are
     * called.
     */
    public RequestJieShuCiDanAndJiXuCuoHeModel(String orderNum, String type) {
        this.orderNum = orderNum;
        this.type = type;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getType() {
        return type;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
