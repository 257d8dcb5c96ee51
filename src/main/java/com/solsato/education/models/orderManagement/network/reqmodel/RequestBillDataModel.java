/*
 * Serves as the shared header for the bill request models, built on BaseRequestModel. The
 * subclasses add their own order fields on top of the three identity strings kept here. The
 * identity strings are set through the constructor or the setters.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 请求参数基类———包含单号相应请求参数的统一头部
 *
 */
public class RequestBillDataModel extends BaseRequestModel {
    /**
     * Stored as a string, exactly as the caller passes it.
     */
    private String mobileImei;//:手机内部id
    private String userIdentityId;//:标识id
    private String userInfoId;//:当前用户id

    /**
     * Leaves all three header fields null; subclasses that call super() start from this state.
     */
    public RequestBillDataModel() {

    }

    /**
     * Fills only userInfoId, so mobileImei and userIdentityId stay null unless their setters are
     * called.
     */
    public RequestBillDataModel(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getMobileImei() {
        return mobileImei;
    }

    public String getUserIdentityId() {
        return userIdentityId;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setMobileImei(String mobileImei) {
        this.mobileImei = mobileImei;
    }

    public void setUserIdentityId(String userIdentityId) {
        this.userIdentityId = userIdentityId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }


}
