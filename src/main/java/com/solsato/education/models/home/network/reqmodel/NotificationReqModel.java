/*
 * Request model that adds no fields; all request data comes from BaseRequestModel.
 */
package com.solsato.education.models.home.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class NotificationReqModel extends BaseRequestModel {
    //没有其它元素
}
