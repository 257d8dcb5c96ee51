/*
 * Holds a single orgTypeCode value for a BaseRequestModel subtype; it can be given through the
 * one-argument constructor or later through setOrgTypeCode, and is null otherwise.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class BankListReqModel extends BaseRequestModel {
    private String orgTypeCode;

    public BankListReqModel(){
    }

    public BankListReqModel(String str){
        orgTypeCode = str;
    }

    public String getOrgTypeCode() {
        return orgTypeCode;
    }

    public void setOrgTypeCode(String orgTypeCode) {
        this.orgTypeCode = orgTypeCode;
    }
}
