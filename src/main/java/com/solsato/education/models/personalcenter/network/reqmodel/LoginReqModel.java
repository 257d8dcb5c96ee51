/*
 * Carries three String values for the register/login check, mobilePhone, mobileImei and vcode. The
 * plain getters and setters do no validation, so each value stays null until set.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 注册/登录验证接口
 */
public class LoginReqModel extends BaseRequestModel {
    private String mobileImei;
    private String mobilePhone;
    private String vcode;

    public String getMobileImei() {
        return mobileImei;
    }

    public String getMobilePhone() {
        return mobilePhone;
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

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
