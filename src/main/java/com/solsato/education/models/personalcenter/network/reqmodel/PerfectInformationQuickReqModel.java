/*
 * Holds a name, an idcode, an int type and an int userInfoId for a BaseRequestModel subtype; the
 * plain accessors store whatever they are given.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class PerfectInformationQuickReqModel extends BaseRequestModel {
    private String idcode;
    private String name;
    /**
     * type is an unchecked int with no named constants here, so nothing in this class limits its
     * values; if never set it reads 0.
     */
    private int type;
    private int userInfoId;

    public String getIdcode() {
        return idcode;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }
}
