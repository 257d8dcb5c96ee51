/*
 * Response to an order submission. It returns the new order's id and order number together with
 * the user's real name and user-info id, all held as plain fields. The two ids are separate ints,
 * so the order and the user are identified independently.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

public class ComplexSendOrderRespModel extends ResponseModel {
    private int id;//订单id
    private String orderNum;//订单单号
    private String realName;//真实姓名
    /**
     * Kept apart from id, so an order id and a user-info id are never confused when reading the
     * result.
     */
    private int userInfoId;//用户信息id

    public int getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getRealName() {
        return realName;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }
}
