/*
 * One group of chart bars with a code, a name and its DataColumn list, linked back to the
 * ScrollTableRespModel that holds it. No setter keeps either side of a parent-child link in step
 * with the other.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 柱形图父项
 */
public class TypeDataSet extends ResponseModel {
    private int code;
    /**
     * Each DataColumn here should also have its dataSet set to this object, since neither side
     * maintains the link.
     */
    private List<DataColumn> dataColumns;
    private int id;
    private String name;
    /**
     * The owning response, whose dataSets list is expected to contain this set.
     */
    private ScrollTableRespModel respModel;

    public int getCode() {
        return code;
    }

    public List<DataColumn> getDataColumns() {
        return dataColumns;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ScrollTableRespModel getRespModel() {
        return respModel;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataColumns(List<DataColumn> dataColumns) {
        this.dataColumns = dataColumns;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRespModel(ScrollTableRespModel respModel) {
        this.respModel = respModel;
    }
}
