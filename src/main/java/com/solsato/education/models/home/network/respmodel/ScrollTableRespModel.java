/*
 * Response for the scrolling chart. It holds a list of TypeDataSet parents, a request date string
 * and an id. Each TypeDataSet points back to this model, and each of its DataColumn children
 * points to that set.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

public class ScrollTableRespModel extends ResponseModel {
    private List<TypeDataSet> dataSets; //数据父记录集
    private String date;               //请求的日期(跟请求者的格式有关)
    /**
     * Plain int id, so it is 0 until it is set.
     */
    private int id;

    public List<TypeDataSet> getDataSets() {
        return dataSets;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public void setDataSets(List<TypeDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }
}
