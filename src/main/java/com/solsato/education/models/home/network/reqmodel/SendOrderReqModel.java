/*
 * Request that carries a LastOrderInfo order together with the user's UserInfo. Its fields and
 * accessors match ComplexSendOrderReqModel, and the setters only keep the references given.
 */
package com.solsato.education.models.home.network.reqmodel;

import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class SendOrderReqModel extends BaseRequestModel {
    private LastOrderInfo order;
    private UserInfo userInfo;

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
