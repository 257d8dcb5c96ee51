/*
 * Settings for the order-confirmation screen: default, minimum and maximum values for money,
 * validity days and rate, plus lists of org types, target users and provinces. OrderConfirmCache
 * saves it with every nested list and rebuilds those lists by foreign key when reading. It also
 * compares lastVerCode with the request's curVerCode to decide whether to overwrite the stored
 * copy.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

public class OrderConfirmRespModel extends ResponseModel {
    private int defaultStartMoney; //默认起投资金（万元）
    private int defaultTotalMoney; //默认期望资金（万元）
    private int defaultValidDay;   //默认订单有效天数（天）
    /**
     * queryCache passes this id as the value of the orderconfirmrespmodel_id filter, so it must
     * match the stored row's id for the child lists to load.
     */
    private int id;
    /**
     * The version this data belongs to. For example, 7 against a curVerCode of 5 triggers a cache
     * rewrite, while 5 against 5 leaves the cache unchanged.
     */
    private int lastVerCode;
    /**
     * The rate limits are floats, unlike the String expectRate in LastOrderInfo, so checking an
     * entered rate against them needs a conversion.
     */
    private float maxRate;
    private int maxStartMoney;
    /**
     * The C and F suffixes each carry their own minimum and maximum pair. Nothing in this class
     * links either pair to defaultTotalMoney or checks that the minimum is below the maximum.
     */
    private int maxTotalMoneyC;
    private int maxTotalMoneyF;
    /**
     * The validity limits are in days, the same unit as defaultValidDay and
     * LastOrderInfo.validDay.
     */
    private int maxValidDay;//单位（天）
    private float minRate;
    private int minStartMoney;
    private int minTotalMoneyC;
    private int minTotalMoneyF;
    private int minValidDay;//单位（天）
    /**
     * updateCache walks these three lists without null checks. After queryCache they are replaced
     * by lists read back from the database.
     */
    private List<OrgType> orgTypes;//机构类型
    private List<Province> provinceList;
    /**
     * Filled from rows whose orderconfirmrespmodel_id equals this model's id.
     */
    private List<TargetUser> targetUsers;

    public int getDefaultStartMoney() {
        return defaultStartMoney;
    }

    public int getDefaultTotalMoney() {
        return defaultTotalMoney;
    }

    public int getDefaultValidDay() {
        return defaultValidDay;
    }

    public int getId() {
        return id;
    }

    public int getLastVerCode() {
        return lastVerCode;
    }

    public float getMaxRate() {
        return maxRate;
    }

    public int getMaxStartMoney() {
        return maxStartMoney;
    }

    public int getMaxTotalMoneyC() {
        return maxTotalMoneyC;
    }

    public int getMaxTotalMoneyF() {
        return maxTotalMoneyF;
    }

    public int getMaxValidDay() {
        return maxValidDay;
    }

    public float getMinRate() {
        return minRate;
    }

    public int getMinStartMoney() {
        return minStartMoney;
    }

    public int getMinTotalMoneyC() {
        return minTotalMoneyC;
    }

    public int getMinTotalMoneyF() {
        return minTotalMoneyF;
    }

    public int getMinValidDay() {
        return minValidDay;
    }

    public List<OrgType> getOrgTypes() {
        return orgTypes;
    }

    public List<Province> getProvinceList() {
        return provinceList;
    }

    public List<TargetUser> getTargetUsers() {
        return targetUsers;
    }

    public void setDefaultStartMoney(int defaultStartMoney) {
        this.defaultStartMoney = defaultStartMoney;
    }

    public void setDefaultTotalMoney(int defaultTotalMoney) {
        this.defaultTotalMoney = defaultTotalMoney;
    }

    public void setDefaultValidDay(int defaultValidDay) {
        this.defaultValidDay = defaultValidDay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastVerCode(int lastVerCode) {
        this.lastVerCode = lastVerCode;
    }

    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
    }

    public void setMaxStartMoney(int maxStartMoney) {
        this.maxStartMoney = maxStartMoney;
    }

    public void setMaxTotalMoneyC(int maxTotalMoneyC) {
        this.maxTotalMoneyC = maxTotalMoneyC;
    }

    public void setMaxTotalMoneyF(int maxTotalMoneyF) {
        this.maxTotalMoneyF = maxTotalMoneyF;
    }

    public void setMaxValidDay(int maxValidDay) {
        this.maxValidDay = maxValidDay;
    }

    public void setMinRate(float minRate) {
        this.minRate = minRate;
    }

    public void setMinStartMoney(int minStartMoney) {
        this.minStartMoney = minStartMoney;
    }

    public void setMinTotalMoneyC(int minTotalMoneyC) {
        this.minTotalMoneyC = minTotalMoneyC;
    }

    public void setMinTotalMoneyF(int minTotalMoneyF) {
        this.minTotalMoneyF = minTotalMoneyF;
    }

    public void setMinValidDay(int minValidDay) {
        this.minValidDay = minValidDay;
    }

    public void setOrgTypes(List<OrgType> orgTypes) {
        this.orgTypes = orgTypes;
    }

    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }

    public void setTargetUsers(List<TargetUser> targetUsers) {
        this.targetUsers = targetUsers;
    }
}
