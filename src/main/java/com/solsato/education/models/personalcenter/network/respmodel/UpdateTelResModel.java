package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 
 * Descriptions: 更改绑定手机号码的数据返回实体
 *
 */
public class UpdateTelResModel extends ResponseModel{
}
