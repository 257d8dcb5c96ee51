/*
 * Serializable holder of the logged-in user's profile: strings, two Ids and five order counts,
 * each with a plain getter and setter and no checks. It declares no serialVersionUID, so adding,
 * removing or retyping a field changes the computed one, and instances serialized before that no
 * longer deserialize. MainApplication persists every field except userTypeName and
 * lastLoadingTime.
 */
package com.solsato.education.bases;

import java.io.Serializable;

/**
 * 登录用户信息
 */
@SuppressWarnings("serial")
public class UserInfo implements Serializable {
    /**
     * Stored in preferences under the key "vCode", not "vcode".
     */
    private String vcode;
    private String locationCode;
    private String mobileMac;
    private String mobileImei;
    /**
     * Not persisted; after a process restart it is null until set again.
     */
    private String userTypeName;
    /**
     * The field, getter, setter and preference key all use the spelling workAdderss, so a rename
     * must change all four together.
     */
    private String workAdderss;
    private String workDate;
    private String workPhone;
    private String realName;
    private String signature;

    /**
     * Both Ids load as -1 when no profile has been saved.
     */
    private int userIdentityId;
    private int userInfoId;
    /**
     * Persisted under the key "idCode" with a capital C.
     */
    private String idcode;
    private String mobilePhone;
    /**
     * Not persisted: it lives only as long as the static profile object stays the same in memory.
     */
    private String lastLoadingTime;
    private String companyTitle;

    /**
     * These five counts load as 0 when unsaved, except canOrderNum and maxOrderNum, which load as
     * 5.
     */
    private int oneselfConfirmOrderNum;
    private int othersConfirmOrderNum;
    private int canOrderNum;
    private int maxOrderNum;
    private int cuoheOrderNum;

    private String organCode;
    private String certificateType;
    private String organTitle;
    private String organTitleCode;

    private String photoUrl;
    private String companyPhotoUrl;
    private String workPhotoUrl;

    /**
     * No bound is enforced; the value is whatever was last set or loaded.
     */
    public int getCanOrderNum() {
        return canOrderNum;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public int getCuoheOrderNum() {
        return cuoheOrderNum;
    }

    public String getIdcode() {
        return idcode;
    }

    public String getLastLoadingTime() {
        return lastLoadingTime;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public int getMaxOrderNum() {
        return maxOrderNum;
    }

    public String getMobileImei() {
        return mobileImei;
    }

    public String getMobileMac() {
        return mobileMac;
    }

    /**
     * May return null or empty; MainApplication.hasMobilePhone treats both as no phone.
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getOneselfConfirmOrderNum() {
        return oneselfConfirmOrderNum;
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

    public int getOthersConfirmOrderNum() {
        return othersConfirmOrderNum;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserIdentityId() {
        return userIdentityId;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    /**
     * Returns null after a process restart, because this field is never read from preferences.
     */
    public String getUserTypeName() {
        return userTypeName;
    }

    public String getVcode() {
        return vcode;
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

    /**
     * Accepts any int, including values above maxOrderNum; nothing links the two.
     */
    public void setCanOrderNum(int canOrderNum) {
        this.canOrderNum = canOrderNum;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setCompanyPhotoUrl(String companyPhotoUrl) {
        this.companyPhotoUrl = companyPhotoUrl;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public void setCuoheOrderNum(int cuoheOrderNum) {
        this.cuoheOrderNum = cuoheOrderNum;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    /**
     * Kept only in memory. getUserInfo leaves it alone, so the value survives reloads within the
     * process.
     */
    public void setLastLoadingTime(String lastLoadingTime) {
        this.lastLoadingTime = lastLoadingTime;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setMaxOrderNum(int maxOrderNum) {
        this.maxOrderNum = maxOrderNum;
    }

    public void setMobileImei(String mobileImei) {
        this.mobileImei = mobileImei;
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOneselfConfirmOrderNum(int oneselfConfirmOrderNum) {
        this.oneselfConfirmOrderNum = oneselfConfirmOrderNum;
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

    public void setOthersConfirmOrderNum(int othersConfirmOrderNum) {
        this.othersConfirmOrderNum = othersConfirmOrderNum;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserIdentityId(int userIdentityId) {
        this.userIdentityId = userIdentityId;
    }

    /**
     * Any int is accepted; -1 is what a load yields when nothing was saved.
     */
    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    /**
     * Like lastLoadingTime, it is set only in memory and left alone by getUserInfo.
     */
    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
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

    /**
     * saveUserInfo stores this under the key "workPhotoUrl".
     */
    public void setWorkPhotoUrl(String workPhotoUrl) {
        this.workPhotoUrl = workPhotoUrl;
    }

}
