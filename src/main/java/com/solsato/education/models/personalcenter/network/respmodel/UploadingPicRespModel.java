/*
 * Holds the reply to a picture upload: three separate image URL strings and a message string, each
 * read and written through plain accessors, on top of whatever the ResponseModel base carries.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 文件描述: 上传图片的返回实体
 */
public class UploadingPicRespModel extends ResponseModel {
    /**
     * Any field the response leaves unset stays null, so callers should check before loading an
     * image from it.
     */
    private String photoUrl;
    private String msg;
    private String companyPhotoUrl;
    private String workPhotoUrl;

    public String getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getWorkPhotoUrl() {
        return workPhotoUrl;
    }

    public void setCompanyPhotoUrl(String companyPhotoUrl) {
        this.companyPhotoUrl = companyPhotoUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setWorkPhotoUrl(String workPhotoUrl) {
        this.workPhotoUrl = workPhotoUrl;
    }
}
