package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 图片上传接口 返回模型
 *
 */
public class UploadingPicResModel extends ResponseModel{
    /**
     * 返回信息
     */
    private String msg;
    
    /**
     *上传个人头像返回的路径
     */
    private String photoUrl;
    
    /**
     * 上传工作证照返回的路径
     */
    private String workPhotoUrl;
    
    /**
     * 上传单位公章返回路径
     */
    private String companyPhotoUrl;
    /**
     * @return the msg
     */
    public String getMsg() {
        // The message and the three URL fields are independent holders with no defaults.
        return msg;
    }
    /**
     * @return the photoUrl
     */
    public String getPhotoUrl() {
        // A getter returns null when its field was never set. Callers should read only the URL
        // matching the picture they uploaded, whether avatar, work photo or company seal.
        return photoUrl;
    }
    /**
     * @return the workPhotoUrl
     */
    public String getWorkPhotoUrl() {
        return workPhotoUrl;
    }
    /**
     * @return the companyPhotoUrl
     */
    public String getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }
    /**
     * @param msg the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * @param photoUrl the photoUrl to set
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
    /**
     * @param workPhotoUrl the workPhotoUrl to set
     */
    public void setWorkPhotoUrl(String workPhotoUrl) {
        this.workPhotoUrl = workPhotoUrl;
    }
    /**
     * @param companyPhotoUrl the companyPhotoUrl to set
     */
    public void setCompanyPhotoUrl(String companyPhotoUrl) {
        this.companyPhotoUrl = companyPhotoUrl;
    }

  
}
