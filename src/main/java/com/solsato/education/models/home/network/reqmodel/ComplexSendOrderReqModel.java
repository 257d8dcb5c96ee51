/*
 * Request that pairs a LastOrderInfo order with the sending user's UserInfo. It has the same two
 * fields and plain accessors as SendOrderReqModel, and the setters keep the given references
 * without copying or checking them.
 */
package com.solsato.education.models.home.network.reqmodel;

import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class ComplexSendOrderReqModel extends BaseRequestModel {
    private LastOrderInfo order;//订单信息
    private UserInfo userInfo;//用户信息

    public LastOrderInfo getOrder() {
        return order;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setOrder(LastOrderInfo order) {
        this.order = order;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
