/*
 * Holds one bill in the cuoHe and ongoing lists. It carries the bill's number, money and date
 * fields, an integer state and a new-message flag. It also holds two nested lists of
 * CuoHeNoDoBillMessage and CuoHeHasDoneBillMessage entries. Values come either from the
 * seven-argument constructor or from the setters, and the constructor leaves the remaining fields
 * at their defaults.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 错和和进行中数据
 *
 */
public class CuoHeBillModel extends ResponseModel implements Serializable {
    /**
     * A primitive long, so it reads 0 when it has not been set.
     */
    private long id;//:id
    private String billNumber;//    :话单编号
    private String touZiQiXian;//": 投资期限
    /**
     * Amounts are Strings, so any arithmetic needs parsing and handling of empty or malformed
     * text.
     */
    private String totalMoney;//: 总金额
    private String shouYi;//: 总收益
    private String createDate;//: 创建时间
    private String periodOfValidity;//:有效期
    /**
     * An int state code; this class does not define which values are valid.
     */
    private int billState;//:话单状态
    /**
     * Defaults to false, so a bill shows no new message unless setHasNewMessage(true) is called.
     */
    private boolean hasNewMessage;
    /**
     * The spelling cofirmTotalMoney is kept, and the constructor does not set it.
     */
    private String cofirmTotalMoney;
    /**
     * May be null when the no-argument constructor is used or when the setter is given null.
     */
    private List<CuoHeNoDoBillMessage> cuoHeNoDoBillList;//:错和不进行中数据
    private List<CuoHeHasDoneBillMessage> cuoHeHasDoneBillList;//:错和完成数据

    public CuoHeBillModel() {
    }

    /**
     * Sets billNumber, totalMoney, shouYi, periodOfValidity, billState and the two lists; id,
     * touZiQiXian, createDate, hasNewMessage and cofirmTotalMoney stay at 0, null or false.
     */
    public CuoHeBillModel(String billNumber, String totalMoney, String shouYi, String periodOfValidity, int billState,
                          List<CuoHeNoDoBillMessage> cuoHeNoDoBillList, List<CuoHeHasDoneBillMessage> cuoHeHasDoneBillList) {
        this.billNumber = billNumber;
        this.totalMoney = totalMoney;
        this.shouYi = shouYi;
        this.periodOfValidity = periodOfValidity;
        this.billState = billState;
        this.cuoHeNoDoBillList = cuoHeNoDoBillList;
        this.cuoHeHasDoneBillList = cuoHeHasDoneBillList;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public int getBillState() {
        return billState;
    }

    public String getCofirmTotalMoney() {
        return cofirmTotalMoney;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this model.
     */
    public List<CuoHeHasDoneBillMessage> getCuoHeHasDoneBillList() {
        return cuoHeHasDoneBillList;
    }

    public List<CuoHeNoDoBillMessage> getCuoHeNoDoBillList() {
        return cuoHeNoDoBillList;
    }

    public long getId() {
        return id;
    }

    public String getPeriodOfValidity() {
        return periodOfValidity;
    }

    public String getShouYi() {
        return shouYi;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTouZiQiXian() {
        return touZiQiXian;
    }

    /**
     * The boolean getter uses the is prefix, which gives the name isHasNewMessage.
     */
    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    public void setCofirmTotalMoney(String cofirmTotalMoney) {
        this.cofirmTotalMoney = cofirmTotalMoney;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCuoHeHasDoneBillList(List<CuoHeHasDoneBillMessage> cuoHeHasDoneBillList) {
        this.cuoHeHasDoneBillList = cuoHeHasDoneBillList;
    }

    public void setCuoHeNoDoBillList(List<CuoHeNoDoBillMessage> cuoHeNoDoBillList) {
        this.cuoHeNoDoBillList = cuoHeNoDoBillList;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPeriodOfValidity(String periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public void setShouYi(String shouYi) {
        this.shouYi = shouYi;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTouZiQiXian(String touZiQiXian) {
        this.touZiQiXian = touZiQiXian;
    }
}
