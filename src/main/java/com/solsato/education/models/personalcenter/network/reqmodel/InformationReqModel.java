/*
 * Holds a user's name, idcode, photo URLs, work address, phone and date, and a signature, and
 * implements Parcelable so the object can travel through an Android Parcel. writeToParcel writes
 * nine String fields in one fixed order. The package-private InformationReqModelCreator, exposed
 * as CREATOR, reads them back in that same order through the setters. The two sequences must stay
 * aligned, because Parcel strings carry no field names.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class InformationReqModel extends BaseRequestModel implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so its name
     * and type must stay as they are.
     */
    public static final Parcelable.Creator<InformationReqModel> CREATOR=new
            InformationReqModelCreator();
    private String companyPhotoUrl;
    private String idcode;
    private String name;
    private String photoUrl;
    private String signature;
    private int userInfoId;
    private String workAdderss;
    private String workDate;
    private String workPhone;
    private String workPhotoUrl;

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor needing special marshalling.
        return 0;
    }

    public String getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }

    public String getIdcode() {
        return idcode;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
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

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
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

    /**
     * The order name, idcode, photoUrl, workPhotoUrl, companyPhotoUrl, workAdderss, workPhone,
     * workDate, signature is the contract with createFromParcel. Reordering or inserting a write
     * here without the same change there shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(idcode);
        dest.writeString(photoUrl);
        dest.writeString(workPhotoUrl);
        dest.writeString(companyPhotoUrl);
        dest.writeString(workAdderss);
        dest.writeString(workPhone);
        dest.writeString(workDate);
        dest.writeString(signature);
    }
}
