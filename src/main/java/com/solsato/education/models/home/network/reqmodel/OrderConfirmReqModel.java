/*
 * Request for the order-confirmation settings. curVerCode is the client's cached version, and
 * OrderConfirmCache.updateCache rewrites the cache only when the server's lastVerCode exceeds it.
 */
package com.solsato.education.models.home.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class OrderConfirmReqModel extends BaseRequestModel {
    private int curVerCode;//当前的版本号

    public int getCurVerCode() {
        return curVerCode;
    }

    public void setCurVerCode(int curVerCode) {
        this.curVerCode = curVerCode;
    }
}
