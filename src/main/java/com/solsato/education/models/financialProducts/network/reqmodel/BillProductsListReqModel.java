/*
 * Query for one page of products of a given type code. It has three optional sort keys: expected
 * rate, update date and deadline. Every field is a string passed through unchecked, so anything
 * left unset stays null. It matches FinProductsListReqModel except that it has no starting-money
 * sort.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

/**
 * 理财产品分类汇总详情请求bean
 */
public class BillProductsListReqModel extends BaseRequestModel {

    /**
     * The page number is held as text, so callers pass a value such as "1" rather than an int.
     */
    private String pageNum;
    private String expectRateSort;
    private String updateDateSort;
    private String deadlineSort;
    private String productTypeCode;

    public String getDeadlineSort() {
        return deadlineSort;
    }

    public String getExpectRateSort() {
        return expectRateSort;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getProductTypeCode() {
        return productTypeCode;
    }

    public String getUpdateDateSort() {
        return updateDateSort;
    }

    public void setDeadlineSort(String deadlineSort) {
        this.deadlineSort = deadlineSort;
    }

    public void setExpectRateSort(String expectRateSort) {
        this.expectRateSort = expectRateSort;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public void setUpdateDateSort(String updateDateSort) {
        this.updateDateSort = updateDateSort;
    }
}
