/*
 * Bundles work-related profile data for one user, chosen by the int userInfoId, into a
 * BaseRequestModel subtype: organisation code, title and title code, a location code, a work
 * address, date and phone, a signature and two photo URLs. Every field is a plain value read and
 * written through its own getter and setter with no checks. String fields therefore stay null and
 * userInfoId stays 0 until a caller sets them.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class FUpdateWorkInfoReqModel extends BaseRequestModel {
    private String companyPhotoUrl;
    private String locationCode;
    private String organCode;
    private String organTitle;
    private String organTitleCode;
    private String signature;
    /**
     * userInfoId is a primitive int, so a model that was never given an id reports 0 rather than
     * null.
     */
    private int userInfoId;
    private String workAdderss;
    /**
     * workDate is kept as a raw String; nothing here parses it or checks its format.
     */
    private String workDate;
    private String workPhone;
    private String workPhotoUrl;

    public String getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getOrganCode() {
        return organCode;
    }

    public String getOrganTitle() {
        return organTitle;
    }

    public String getOrganTitleCode() {
        return organTitleCode;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getWorkAdderss() {
        return workAdderss;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getWorkPhotoUrl() {
        return workPhotoUrl;
    }

    public void setCompanyPhotoUrl(String companyPhotoUrl) {
        this.companyPhotoUrl = companyPhotoUrl;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setOrganTitle(String organTitle) {
        this.organTitle = organTitle;
    }

    public void setOrganTitleCode(String organTitleCode) {
        this.organTitleCode = organTitleCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setWorkAdderss(String workAdderss) {
        this.workAdderss = workAdderss;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public void setWorkPhotoUrl(String workPhotoUrl) {
        this.workPhotoUrl = workPhotoUrl;
    }
}
