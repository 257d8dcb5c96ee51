/*
 * Holds company title, location code and signature together with an int userInfoId, each stored
 * unchanged by its setter.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class UpdateCPersonalInfoReqModel extends BaseRequestModel {
    /**
     * companyTitle, locationCode and signature may each be null; the class places no requirement
     * that any of them be set.
     */
    private String companyTitle;
    private String locationCode;
    private String signature;
    /**
     * As a primitive int, userInfoId is 0 until set, and this class does not reject that value.
     */
    private int userInfoId;

    public String getCompanyTitle() {
        return companyTitle;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }
}
