package com.solsato.education.models.feedback.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 意见反馈的响应，没有需要读取的内容
 */
public class MessageModel extends ResponseModel {
}
