/*
 * Collects every value a registration carries in one BaseRequestModel subtype: phone number and
 * vcode, mobileImei and mobileMac, real name, company title, organisation code, title and title
 * code, a location code, and two ints, registerType and userIdentityId. The class only stores
 * values. It checks nothing, sets no defaults and does not relate fields to one another, so no
 * rule about which fields a given registerType needs is enforced here. Unset Strings are null and
 * unset ints are 0.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class RegisterReqModel extends BaseRequestModel {
    private String companyTitle;
    private String locationCode;
    private String mobileImei;
    private String mobileMac;
    private String mobilePhone;
    private String organCode;
    private String organTitle;
    /**
     * organTitleCode sits beside organTitle and organCode with no link between them; setting one
     * does not update the others.
     */
    private String organTitleCode;
    private String realName;
    /**
     * registerType and userIdentityId are primitive ints, so a model built without calling their
     * setters holds 0 for both, which cannot be told apart from an explicit 0.
     */
    private int registerType;
    private int userIdentityId;
    private String vcode;

    public String getCompanyTitle() {
        return companyTitle;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getMobileImei() {
        return mobileImei;
    }

    public String getMobileMac() {
        return mobileMac;
    }

    public String getMobilePhone() {
        return mobilePhone;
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

    public String getRealName() {
        return realName;
    }

    public int getRegisterType() {
        return registerType;
    }

    public int getUserIdentityId() {
        return userIdentityId;
    }

    public String getVcode() {
        return vcode;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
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

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setOrganTitle(String organTitle) {
        this.organTitle = organTitle;
    }

    public void setOrganTitleCode(String organTitleCode) {
        this.organTitleCode = organTitleCode;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setUserIdentityId(int userIdentityId) {
        this.userIdentityId = userIdentityId;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
