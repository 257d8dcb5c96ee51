/*
 * Summarizes one finished bill together with the counterpart entries attached to it, as a
 * serializable ResponseModel with plain getters and setters. Money, yield and count figures are
 * strings, while billState is an int. The list holds WanJieDuiShouBillMessage objects, each of
 * which can point back to a WanJieBillModel through its own billModel field. Nothing here links
 * the two sides, so callers must set both links if they need them.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class WanJieBillModel extends ResponseModel implements Serializable {
    /**
     * Not a constructor argument, so it stays 0 until setId is called.
     */
    private long id;
    private String billNumber;//订单编号
    private String totalMoney;//订单总金额
    private String shouYi;//收益
    private String periodOfValidity;//有效期
    /**
     * Primitive, so it defaults to 0; a model where this was never set cannot be told apart from
     * one set to 0.
     */
    private int billState;//0表示正在撮合，201144表示没有撮合
    private String cofirmTotalMoney; //撮合成功金额
    private String allSucceedResultCount;//撮合成功条数
    private List<WanJieDuiShouBillMessage> list;

    public WanJieBillModel() {
    }

    public WanJieBillModel(String billNumber, String totalMoney, String shouYi, String periodOfValidity, int billState, String cofirmTotalMoney, String allSucceedResultCount, List<WanJieDuiShouBillMessage> list) {
        this.billNumber = billNumber;
        this.totalMoney = totalMoney;
        this.shouYi = shouYi;
        this.periodOfValidity = periodOfValidity;
        this.billState = billState;
        this.cofirmTotalMoney = cofirmTotalMoney;
        this.allSucceedResultCount = allSucceedResultCount;
        this.list = list;
    }

    public String getAllSucceedResultCount() {
        return allSucceedResultCount;
    }

    public void setAllSucceedResultCount(String allSucceedResultCount) {
        this.allSucceedResultCount = allSucceedResultCount;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public int getBillState() {
        return billState;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    public String getCofirmTotalMoney() {
        return cofirmTotalMoney;
    }

    public void setCofirmTotalMoney(String cofirmTotalMoney) {
        this.cofirmTotalMoney = cofirmTotalMoney;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * model; returns null if the list was never set.
     */
    public List<WanJieDuiShouBillMessage> getList() {
        return list;
    }

    public void setList(List<WanJieDuiShouBillMessage> list) {
        this.list = list;
    }

    public String getPeriodOfValidity() {
        return periodOfValidity;
    }

    public void setPeriodOfValidity(String periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public String getShouYi() {
        return shouYi;
    }

    public void setShouYi(String shouYi) {
        this.shouYi = shouYi;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
