/*
 * Holds up to three image URLs, photoUrl, workPhotoUrl and companyPhotoUrl, plus the int
 * userInfoId. Any URL left unset stays null, so a caller can fill in only the ones it has.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class UploadingPicReqModel extends BaseRequestModel {
    /**
     * The URL fields are plain Strings; nothing here checks that they are well-formed or
     * non-empty.
     */
    private String companyPhotoUrl;
    private String photoUrl;
    private int userInfoId;
    private String workPhotoUrl;

    public String getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getWorkPhotoUrl() {
        return workPhotoUrl;
    }

    public void setCompanyPhotoUrl(String companyPhotoUrl) {
        this.companyPhotoUrl = companyPhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setWorkPhotoUrl(String workPhotoUrl) {
        this.workPhotoUrl = workPhotoUrl;
    }
}
