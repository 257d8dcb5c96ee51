package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 完善信息的请求返回实体
 */
public class InformationRespModel extends ResponseModel {
}
