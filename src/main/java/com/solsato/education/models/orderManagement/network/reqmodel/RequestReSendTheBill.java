/*
 * Re-order request that carries only the finished order's number.
 */
package com.solsato.education.models.orderManagement.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 重新下单请求：按已结束协查单的单号取回它下单时的参数
 *
 */
public class RequestReSendTheBill extends BaseRequestModel {
    private String orderNum;//协查单号

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
