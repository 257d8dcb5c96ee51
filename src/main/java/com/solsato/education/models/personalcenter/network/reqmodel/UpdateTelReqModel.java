/*
 * Holds mobilePhone, vcode and mobileImei Strings and an int userInfoId for the phone-number
 * change. All four are set independently through setters, with no check that they belong together.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 修改手机号
 */
public class UpdateTelReqModel extends BaseRequestModel {
    private String mobileImei;
    private String mobilePhone;
    /**
     * LoginReqModel has the same three Strings; this model also carries userInfoId, which is 0
     * until set.
     */
    private int userInfoId;
    private String vcode;

    public String getMobileImei() {
        return mobileImei;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getVcode() {
        return vcode;
    }

    public void setMobileImei(String mobileImei) {
        this.mobileImei = mobileImei;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
