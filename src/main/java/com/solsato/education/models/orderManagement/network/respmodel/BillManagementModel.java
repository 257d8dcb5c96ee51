/*
 * Wraps the first-page bill list in its newer form, as CuoHeBillModelNew entries, together with
 * the user id. It extends ResponseModel and declares Serializable.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 处理订单首页的话单数据
 *
 */
public class BillManagementModel extends ResponseModel implements Serializable {
    private List<CuoHeBillModelNew> cuoHeBillList;//:进行中或错和的数据
    /**
     * An int here, while the request models carry userInfoId as a String, so the value must be
     * converted when passed between them.
     */
    private int userInfoId;//:用户id

    /**
     * Returns null if the list was never set.
     */
    public List<CuoHeBillModelNew> getCuoHeBillList() {
        return cuoHeBillList;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setCuoHeBillList(List<CuoHeBillModelNew> cuoHeBillList) {
        this.cuoHeBillList = cuoHeBillList;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }
}
