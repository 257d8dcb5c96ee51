/*
 * Request type adding no fields to BaseRequestModel.
 */
package com.solsato.education.models.financialProducts.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class TestBillReqModel extends BaseRequestModel {

}
