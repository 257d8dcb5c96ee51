/*
 * Carries two optional String filters, a city code and an organ title code, on top of whatever
 * BaseRequestModel holds; both stay null until their setters are called.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 获取地址列表
 */
public class AddressListReqModel extends BaseRequestModel {
    private String cityCode;
    private String organTitleCode;

    public String getCityCode() {
        return cityCode;
    }

    public String getOrganTitleCode() {
        return organTitleCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setOrganTitleCode(String organTitleCode) {
        this.organTitleCode = organTitleCode;
    }
}
