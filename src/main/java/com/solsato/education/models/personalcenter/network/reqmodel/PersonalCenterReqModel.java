/*
 * Wraps only the int userInfoId; an unset id reads as 0 because the field is primitive.
 */
package com.solsato.education.models.personalcenter.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 个人中心接口
 */
public class PersonalCenterReqModel extends BaseRequestModel  {
    private int userInfoId;

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }
}
