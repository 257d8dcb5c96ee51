/*
 * Rebuilds an InformationReqModel from a Parcel by reading nine Strings into a fresh instance in
 * the order writeToParcel wrote them, and makes typed arrays for the Parcelable framework.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import android.os.Parcel;
import android.os.Parcelable;

final class InformationReqModelCreator implements Parcelable.Creator<InformationReqModel> {

    @Override
    public InformationReqModel createFromParcel(Parcel source) {
        // Each readString consumes the next value in sequence, so the order of the setter calls
        // below is what maps positions to fields.
        final InformationReqModel rm = new InformationReqModel();
        rm.setName(source.readString());
        rm.setIdcode(source.readString());
        rm.setPhotoUrl(source.readString());
        rm.setWorkPhotoUrl(source.readString());
        rm.setCompanyPhotoUrl(source.readString());
        rm.setWorkAdderss(source.readString());
        rm.setWorkPhone(source.readString());
        rm.setWorkDate(source.readString());
        rm.setSignature(source.readString());
        return rm;
    }

    @Override
    public InformationReqModel[] newArray(int size) {
        return new InformationReqModel[size];
    }
}
