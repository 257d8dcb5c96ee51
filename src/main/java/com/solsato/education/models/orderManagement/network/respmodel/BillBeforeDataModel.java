/*
 * Holds the response detail for a bill's deal terms: the deadline with its unit, the amount and
 * the rate. All four values are Strings, so a caller that needs numbers must parse them itself and
 * handle empty or malformed text. The class extends ResponseModel and also declares Serializable.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;

/**
 * 成交及满意率内层详情
 *
 */
public class BillBeforeDataModel extends ResponseModel implements Serializable {
    private String actualDeadline;//: 期限
    /**
     * Read together with actualDeadline; for example, "6" with a unit of month means six months.
     */
    private String actualDeadlineUnit;//单位 月/周/日
    private String actualMoney;//: 投资意向金额
    /**
     * Shares its misspelled name with the request models, so values can be copied between them by
     * name.
     */
    private String actualtRate;//:期望收益 占比

    public String getActualDeadline() {
        return actualDeadline;
    }

    public String getActualDeadlineUnit() {
        return actualDeadlineUnit;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public String getActualtRate() {
        return actualtRate;
    }

    public void setActualDeadline(String actualDeadline) {
        this.actualDeadline = actualDeadline;
    }

    public void setActualDeadlineUnit(String actualDeadlineUnit) {
        this.actualDeadlineUnit = actualDeadlineUnit;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public void setActualtRate(String actualtRate) {
        this.actualtRate = actualtRate;
    }
}
