/*
 * Carries just a signature String and an int userInfoId; the signature may be null and the id is 0
 * until their setters are called.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 修改个人更多资料
 */
public class UpdateMoreInfoReqModel extends BaseRequestModel {
    private String signature;
    private int userInfoId;

    public String getSignature() {
        return signature;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }
}
