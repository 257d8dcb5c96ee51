package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 添加收藏的产品
 */
public class AddCollectionRespModel extends ResponseModel {


}
