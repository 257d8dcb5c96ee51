package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 移除收藏的产品
 */
public class RemoveCollectionRespModel extends ResponseModel {
}
