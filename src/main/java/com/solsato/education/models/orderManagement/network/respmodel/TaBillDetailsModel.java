/*
 * Holds the detail data of one bill as a plain serializable record extending ResponseModel, with
 * no logic beyond storing fields. Values arrive either through the all-fields constructor or
 * through the no-argument constructor followed by setters, and are read back through matching
 * getters. Most figures, including amounts, counts and times, are kept as strings, so any parsing,
 * arithmetic or comparison is left to the caller. A second group of fields with the _me suffix
 * repeats part of the first group, so one object carries two parallel sets of bill values side by
 * side.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;

/**
 * 订单详情
 */
public class TaBillDetailsModel extends ResponseModel implements Serializable {
    /**
     * Neither constructor sets this field, so it stays 0 until setId is called; a model built with
     * the long constructor always has id 0 at first.
     */
    private long id;
    private String billNumber;         //订单编号
    /**
     * Kept as text rather than a number, so whatever format is supplied comes back unchanged and
     * must be parsed before any calculation.
     */
    private String shouYiLv;          //预期收益率
    private String qiDianJinEr;       //起点金额
    private String zongJinEr;        //总金额
    private String touZiQiXian;       //投资期限
    private String touZiLeiXing;      //投资类型
    private String diQu;              //地区
    private String jiGouYaoQiu;       //机构要求
    private String xiaoShouDuiXiang;  //销售对象
    private String youXiaoQi;          //有效期
    private String billName;

    /**
     * Primitive flag, so isOnLine returns false for any object where it was never set.
     */
    private boolean onLine;
    private String remindMessage;
    private String lastOnLineTime;

    /**
     * These count-like values are also strings; null or empty text is passed through as is, and no
     * default of zero is applied.
     */
    private String dingDanWanChengShu;
    private String shiJiChengGongShu;

    private String imId;                //IM账号
    private String province;            //用户所在省份

    /**
     * The _me fields repeat six of the fields above under the same names plus a suffix. Each pair
     * is stored and read separately, so setting one never changes its partner.
     */
    private String shouYiLv_me;          //预期收益率
    private String zongJinEr_me;        //总金额
    private String touZiQiXian_me;       //投资期限
    private String touZiLeiXing_me;      //投资类型
    private String youXiaoQi_me;          //有效期
    private String billNumber_me;         //订单编号

    private String duishouMobile;
    private String duishouWorkPhone;
    /**
     * Held as a string rather than a boolean, so callers must compare its text to decide the
     * button state; nothing here limits which values it may take.
     */
    private String mobileButtonEnable;
    /**
     * Free text; this class gives no meaning to its values and does no checking.
     */
    private String subBillState;//子订单状态，表明对手动订单是否发起过撮合
    private String photoUrl;//头像原地址
    private String nickname_me;//昵称

    /**
     * Leaves every reference field null, id at 0 and onLine false, so the object is meant to be
     * filled field by field through the setters.
     */
    public TaBillDetailsModel() {
    }

    /**
     * Copies its thirty arguments into the matching fields in the order the fields are declared,
     * leaving out only id. Most neighbouring parameters are strings, so two swapped arguments
     * still compile; callers must follow this exact order.
     */
    public TaBillDetailsModel(String billNumber, String shouYiLv, String qiDianJinEr, String zongJinEr, String touZiQiXian, String touZiLeiXing, String diQu, String jiGouYaoQiu, String xiaoShouDuiXiang, String youXiaoQi, String billName, boolean onLine, String remindMessage, String lastOnLineTime, String dingDanWanChengShu, String shiJiChengGongShu, String imId, String province, String shouYiLv_me, String zongJinEr_me, String touZiQiXian_me, String touZiLeiXing_me, String youXiaoQi_me, String billNumber_me, String duishouMobile, String duishouWorkPhone, String mobileButtonEnable, String subBillState, String photoUrl, String nickname_me) {
        this.billNumber = billNumber;
        this.shouYiLv = shouYiLv;
        this.qiDianJinEr = qiDianJinEr;
        this.zongJinEr = zongJinEr;
        this.touZiQiXian = touZiQiXian;
        this.touZiLeiXing = touZiLeiXing;
        this.diQu = diQu;
        this.jiGouYaoQiu = jiGouYaoQiu;
        this.xiaoShouDuiXiang = xiaoShouDuiXiang;
        this.youXiaoQi = youXiaoQi;
        this.billName = billName;
        this.onLine = onLine;
        this.remindMessage = remindMessage;
        this.lastOnLineTime = lastOnLineTime;
        this.dingDanWanChengShu = dingDanWanChengShu;
        this.shiJiChengGongShu = shiJiChengGongShu;
        this.imId = imId;
        this.province = province;
        this.shouYiLv_me = shouYiLv_me;
        this.zongJinEr_me = zongJinEr_me;
        this.touZiQiXian_me = touZiQiXian_me;
        this.touZiLeiXing_me = touZiLeiXing_me;
        this.youXiaoQi_me = youXiaoQi_me;
        this.billNumber_me = billNumber_me;
        this.duishouMobile = duishouMobile;
        this.duishouWorkPhone = duishouWorkPhone;
        this.mobileButtonEnable = mobileButtonEnable;
        this.subBillState = subBillState;
        this.photoUrl = photoUrl;
        this.nickname_me = nickname_me;
    }

    /**
     * Like every accessor here, this returns the stored reference directly; a field that was never
     * set yields null.
     */
    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getDiQu() {
        return diQu;
    }

    public void setDiQu(String diQu) {
        this.diQu = diQu;
    }

    public String getDingDanWanChengShu() {
        return dingDanWanChengShu;
    }

    public void setDingDanWanChengShu(String dingDanWanChengShu) {
        this.dingDanWanChengShu = dingDanWanChengShu;
    }

    public String getDuishouMobile() {
        return duishouMobile;
    }

    public void setDuishouMobile(String duishouMobile) {
        this.duishouMobile = duishouMobile;
    }

    public String getDuishouWorkPhone() {
        return duishouWorkPhone;
    }

    public void setDuishouWorkPhone(String duishouWorkPhone) {
        this.duishouWorkPhone = duishouWorkPhone;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getJiGouYaoQiu() {
        return jiGouYaoQiu;
    }

    public void setJiGouYaoQiu(String jiGouYaoQiu) {
        this.jiGouYaoQiu = jiGouYaoQiu;
    }

    public String getLastOnLineTime() {
        return lastOnLineTime;
    }

    public void setLastOnLineTime(String lastOnLineTime) {
        this.lastOnLineTime = lastOnLineTime;
    }

    public String getMobileButtonEnable() {
        return mobileButtonEnable;
    }

    public void setMobileButtonEnable(String mobileButtonEnable) {
        this.mobileButtonEnable = mobileButtonEnable;
    }

    /**
     * Uses the is prefix for the primitive flag, so bean-style tools see the property as onLine.
     */
    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getQiDianJinEr() {
        return qiDianJinEr;
    }

    public void setQiDianJinEr(String qiDianJinEr) {
        this.qiDianJinEr = qiDianJinEr;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }

    public String getShiJiChengGongShu() {
        return shiJiChengGongShu;
    }

    public void setShiJiChengGongShu(String shiJiChengGongShu) {
        this.shiJiChengGongShu = shiJiChengGongShu;
    }

    public String getShouYiLv() {
        return shouYiLv;
    }

    public void setShouYiLv(String shouYiLv) {
        this.shouYiLv = shouYiLv;
    }

    public String getSubBillState() {
        return subBillState;
    }

    public void setSubBillState(String subBillState) {
        this.subBillState = subBillState;
    }

    public String getTouZiLeiXing() {
        return touZiLeiXing;
    }

    public void setTouZiLeiXing(String touZiLeiXing) {
        this.touZiLeiXing = touZiLeiXing;
    }

    public String getTouZiQiXian() {
        return touZiQiXian;
    }

    public void setTouZiQiXian(String touZiQiXian) {
        this.touZiQiXian = touZiQiXian;
    }

    public String getXiaoShouDuiXiang() {
        return xiaoShouDuiXiang;
    }

    public void setXiaoShouDuiXiang(String xiaoShouDuiXiang) {
        this.xiaoShouDuiXiang = xiaoShouDuiXiang;
    }

    public String getYouXiaoQi() {
        return youXiaoQi;
    }

    public void setYouXiaoQi(String youXiaoQi) {
        this.youXiaoQi = youXiaoQi;
    }

    public String getZongJinEr() {
        return zongJinEr;
    }

    public void setZongJinEr(String zongJinEr) {
        this.zongJinEr = zongJinEr;
    }

    /**
     * Accessors for the _me group keep the underscore in their names, so bean-style property names
     * keep the suffix as well, for example shouYiLv_me.
     */
    public String getShouYiLv_me() {
        return shouYiLv_me;
    }

    public void setShouYiLv_me(String shouYiLv_me) {
        this.shouYiLv_me = shouYiLv_me;
    }

    public String getZongJinEr_me() {
        return zongJinEr_me;
    }

    public void setZongJinEr_me(String zongJinEr_me) {
        this.zongJinEr_me = zongJinEr_me;
    }

    public String getTouZiQiXian_me() {
        return touZiQiXian_me;
    }

    public void setTouZiQiXian_me(String touZiQiXian_me) {
        this.touZiQiXian_me = touZiQiXian_me;
    }

    public String getTouZiLeiXing_me() {
        return touZiLeiXing_me;
    }

    public void setTouZiLeiXing_me(String touZiLeiXing_me) {
        this.touZiLeiXing_me = touZiLeiXing_me;
    }

    public String getYouXiaoQi_me() {
        return youXiaoQi_me;
    }

    public void setYouXiaoQi_me(String youXiaoQi_me) {
        this.youXiaoQi_me = youXiaoQi_me;
    }

    public String getBillNumber_me() {
        return billNumber_me;
    }

    public void setBillNumber_me(String billNumber_me) {
        this.billNumber_me = billNumber_me;
    }

    public String getNickname_me() {
        return nickname_me;
    }

    public void setNickname_me(String nickname_me) {
        this.nickname_me = nickname_me;
    }
}
