/*
 * Pairs a whole UserInfo object with a verification String. The getter returns the same UserInfo
 * reference that was set, so changes made to that object after setting show through here.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class UserinfoReqModel extends BaseRequestModel {
    private UserInfo userInfo;
    private String verification;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getVerification() {
        return verification;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }
}
