/*
 * One bar of the column chart. It holds a code, an id, a date and three rate values kept as
 * strings, plus a link back to its parent TypeDataSet. Since the rates are strings, any arithmetic
 * or plotting must parse them first.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 柱形图子项
 */
public class DataColumn extends ResponseModel {
    private int code;
    /**
     * This field and TypeDataSet.dataColumns form a two-way link, but neither setter updates the
     * other side, so the caller must set both.
     */
    private TypeDataSet dataSet;    //所属的父记录
    private String rateNow;         //浮动值(点幅)
    private String date;            //日期
    private int id;
    /**
     * Like rateNow and rateYesterday, this is stored as text, so a value the server sends that is
     * not a number only fails when it is parsed.
     */
    private String rateOnline;      //在线比例(%)
    private String rateYesterday;

    public int getCode() {
        return code;
    }

    public TypeDataSet getDataSet() {
        return dataSet;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getRateNow() {
        return rateNow;
    }

    public String getRateOnline() {
        return rateOnline;
    }

    public String getRateYesterday() {
        return rateYesterday;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataSet(TypeDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRateNow(String rateNow) {
        this.rateNow = rateNow;
    }

    public void setRateOnline(String rateOnline) {
        this.rateOnline = rateOnline;
    }

    public void setRateYesterday(String rateYesterday) {
        this.rateYesterday = rateYesterday;
    }
}
