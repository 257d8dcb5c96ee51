/*
 * Wraps the two bill lists for the first page of order handling: one of CuoHeBillModel entries and
 * one of WanJieBillModel entries. It extends ResponseModel and can be filled through the
 * constructor or the setters.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 处理订单首页的话单数据
 *
 */
public class BillDataModel extends ResponseModel implements Serializable {
    private List<CuoHeBillModel> cuoHeBillList;//:进行中或错和的数据
    private List<WanJieBillModel> wanJieBillList;//:完结状态的数据

    /**
     * Leaves both lists null, so callers must check for null before iterating.
     */
    public BillDataModel() {
    }

    /**
     * Stores the caller's list references without copying them, so later changes to those lists
     * show through the getters.
     */
    public BillDataModel(List<CuoHeBillModel> cuoHeBillList, List<WanJieBillModel> wanJieBillList) {
        this.cuoHeBillList = cuoHeBillList;
        this.wanJieBillList = wanJieBillList;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CuoHeBillModel> getCuoHeBillList() {
        return cuoHeBillList;
    }

    public List<WanJieBillModel> getWanJieBillList() {
        return wanJieBillList;
    }

    public void setCuoHeBillList(List<CuoHeBillModel> cuoHeBillList) {
        this.cuoHeBillList = cuoHeBillList;
    }

    public void setWanJieBillList(List<WanJieBillModel> wanJieBillList) {
        this.wanJieBillList = wanJieBillList;
    }
}
