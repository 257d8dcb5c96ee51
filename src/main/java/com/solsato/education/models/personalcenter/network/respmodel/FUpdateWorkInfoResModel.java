package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 更改金融从业者工作信息的请求返回实体
 */
public class FUpdateWorkInfoResModel extends ResponseModel {
}
