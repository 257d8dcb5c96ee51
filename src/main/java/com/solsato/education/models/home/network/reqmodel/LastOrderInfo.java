/*
 * Holds the order values submitted from the confirmation screen: term, rate, income type, two
 * flags, money amounts, validity days, and the chosen cities, organisation types and client
 * identities. It travels as the order field of SendOrderReqModel and ComplexSendOrderReqModel.
 * Accessors store and return values exactly as given, and no range checks are made here against
 * the limits in OrderConfirmRespModel.
 */
package com.solsato.education.models.home.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

import java.util.List;

/**
 * 描述:发单确认界面，最后订单提交部分
 */
public class LastOrderInfo extends BaseRequestModel{
    private int deadline;
    /**
     * The rate is kept as a String, while the related limits minRate and maxRate in
     * OrderConfirmRespModel are floats, so comparing them needs a parse.
     */
    private String expectRate;
    private int incomeType;
    /**
     * Both flags are Strings, not booleans, so any default is null until a setter is called.
     */
    private String isAnonymousOrder;
    private String isEntourage;
    /**
     * The three lists are held by reference; setOrderCities and the others store the caller's
     * list, so later changes to that list appear here.
     */
    private List<String>orderCities;//订单城市
    private List<String>orderOrgTypes;//订单机构类型
    private List<String>orderUserIdentitys;//订单客户身份
    /**
     * The int fields default to 0 until set, so an unset order reports zero money and zero days
     * rather than failing.
     */
    private int startingMoney;//起始资金
    private int totalMoney;//总资金
    private int validDay;//订单有效天数

    public int getDeadline() {
        return deadline;
    }

    public String getExpectRate() {
        return expectRate;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public String getIsAnonymousOrder() {
        return isAnonymousOrder;
    }

    public String getIsEntourage() {
        return isEntourage;
    }

    public List<String> getOrderCities() {
        return orderCities;
    }

    public List<String> getOrderOrgTypes() {
        return orderOrgTypes;
    }

    public List<String> getOrderUserIdentitys() {
        return orderUserIdentitys;
    }

    public int getStartingMoney() {
        return startingMoney;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public void setExpectRate(String expectRate) {
        this.expectRate = expectRate;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public void setIsAnonymousOrder(String isAnonymousOrder) {
        this.isAnonymousOrder = isAnonymousOrder;
    }

    public void setIsEntourage(String isEntourage) {
        this.isEntourage = isEntourage;
    }

    public void setOrderCities(List<String> orderCities) {
        this.orderCities = orderCities;
    }

    public void setOrderOrgTypes(List<String> orderOrgTypes) {
        this.orderOrgTypes = orderOrgTypes;
    }

    public void setOrderUserIdentitys(List<String> orderUserIdentitys) {
        this.orderUserIdentitys = orderUserIdentitys;
    }

    public void setStartingMoney(int startingMoney) {
        this.startingMoney = startingMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }
}
