/*
 * Request carrying only a product type code, which is stored and returned as given and stays null
 * until set.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 理财产品分类Model请求bean
 */
public class BillProductsParamsReqModel extends BaseRequestModel {
    private String productTypeCode;

    public String getProductTypeCode() {
        return productTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }
}
