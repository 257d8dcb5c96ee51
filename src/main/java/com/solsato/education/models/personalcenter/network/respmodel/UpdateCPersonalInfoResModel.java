package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 更改用户信息的请求返回实体
 */
public class UpdateCPersonalInfoResModel extends ResponseModel {
}
