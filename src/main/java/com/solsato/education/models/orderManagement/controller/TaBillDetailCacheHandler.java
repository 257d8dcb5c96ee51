/*
 * Caches the TA bill detail for one order number. updateCache deletes the TaBillDetailsModel rows
 * whose billNumber equals the request's order number, then saves the response. queryCache returns
 * the first stored row with that number.
 */
package com.solsato.education.models.orderManagement.controller;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestTaAndMeBillDetailModel;
import com.solsato.education.models.orderManagement.network.respmodel.TaBillDetailsModel;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 获取指定订单的TA账单详情
 * 
 */
public class TaBillDetailCacheHandler extends
		DBController {

	/**
	 * 更新本地缓存信息
	 */
	@Override
	public DBAccessResult updateCache(Context context,
			RequestModel requestModel, ResponseModel responseModel) {
		// The request must be a RequestTaAndMeBillDetailModel; its order number is the key both
		// for the delete here and for the lookup in queryCache.
		RequestTaAndMeBillDetailModel requestModel1 = (RequestTaAndMeBillDetailModel) requestModel;
		String taBillNumber = requestModel1.getOrderNum();
		DataSupport.deleteAll(TaBillDetailsModel.class, "billNumber=?",
				taBillNumber);
		// The response is saved and returned with code 1 as it is. Its billNumber must equal the
		// request's order number for queryCache to find it later.
		TaBillDetailsModel billModel = (TaBillDetailsModel) responseModel;
		billModel.save();
		return new DBAccessResult<TaBillDetailsModel>(1, billModel);
	}

	/**
	 * 读取本地缓存信息
	 */
	@Override
	public DBAccessResult queryCache(Context context,
			RequestModel requestModel, Class<? extends ResponseModel> responseClazz) {

		RequestTaAndMeBillDetailModel requestModel1 = (RequestTaAndMeBillDetailModel) requestModel;
		String taBillNumber = requestModel1.getOrderNum();
		List<TaBillDetailsModel> taModelList = DataSupport.where(
				"billNumber =?", taBillNumber).find(TaBillDetailsModel.class);
		DBAccessResult resultModel;
		// A null or empty match gives code 101 with a no-local-data message; when several rows
		// match, only the first is returned.
		if (taModelList == null || taModelList.size() == 0) {
			resultModel = new DBAccessResult<>(101, "TaBillDetailsCtrl 无本地数据");
		} else {
			TaBillDetailsModel taModel = taModelList.get(0);
			resultModel = new DBAccessResult<TaBillDetailsModel>(1, taModel);
		}
		return resultModel;
	}

}
