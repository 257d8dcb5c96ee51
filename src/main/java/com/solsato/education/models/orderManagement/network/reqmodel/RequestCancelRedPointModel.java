/*
 * Holds the request that clears the red-dot hint on an ongoing bill. It extends BaseRequestModel
 * directly rather than RequestBillDataModel, so it has no mobileImei or userIdentityId. It carries
 * its own userInfoId instead.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 取消进行中单子红点提示信息请求方法
 *
 */
public class RequestCancelRedPointModel extends BaseRequestModel {
    private String orderFindResultId;
    /**
     * Kept here because the class does not inherit the RequestBillDataModel header.
     */
    private String userInfoId;

    public String getOrderFindResultId() {
        return orderFindResultId;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setOrderFindResultId(String orderFindResultId) {
        this.orderFindResultId = orderFindResultId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }
}
