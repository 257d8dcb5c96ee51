/*
 * Request with no fields of its own; anything sent comes from BaseRequestModel.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 理财产品主页请求bean
 */
public class FinProductHomeReqModel extends BaseRequestModel {

    public FinProductHomeReqModel() {
    }
}
