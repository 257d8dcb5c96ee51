/*
 * Caches the bill-management list. updateCache replaces the stored CuoHeBillModelNew and
 * CuoHeBillResultModel rows with those in the BillManagementModel response. queryCache wraps the
 * stored bills into a new BillManagementModel, each with its results looked up by
 * cuoHeBillModelNew_id. notImplemented empties both tables.
 */
package com.solsato.education.models.orderManagement.controller;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.models.orderManagement.network.respmodel.BillManagementModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModelNew;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillResultModel;

import java.util.List;

import org.litepal.crud.DataSupport;

public class BillManagementCacheHandler extends DBController {

	/**
	 * 更新本地缓存信息
	 */
	@Override
	public DBAccessResult updateCache(Context context,
			RequestModel requestModel, ResponseModel responseModel) {
		DBAccessResult resultModel;
		// A null response returns code 0 with a message and leaves both tables untouched.
		if (responseModel != null) {
			// Both tables are emptied before the bill list is checked. A response whose bill list
			// is null therefore leaves the cache empty but still returns code 1.
			DataSupport.deleteAll(CuoHeBillModelNew.class);
			DataSupport.deleteAll(CuoHeBillResultModel.class);
			BillManagementModel billManagementModel = (BillManagementModel) responseModel;
			List<CuoHeBillModelNew> cuoHeBillModels = billManagementModel
					.getCuoHeBillList();
			// The null checks at both levels mean a missing list saves nothing at that level, and
			// the rest continues.
			if (cuoHeBillModels!=null) {
				for (CuoHeBillModelNew cuoHeBillModelNew : cuoHeBillModels) {
					cuoHeBillModelNew.save();
					List<CuoHeBillResultModel> resultList = cuoHeBillModelNew.getList();
					if (resultList!=null) {
						for (CuoHeBillResultModel cuoHeBillResultModel : resultList) {
							cuoHeBillResultModel.save();
						}
					}
				}	
			}
			resultModel = new DBAccessResult<BillManagementModel>(1, billManagementModel);
		} else {
			resultModel = new DBAccessResult<>(0,
					"BillCtrl-onUpdata-responseModel返回数据为空.");
		}
		return resultModel;
	}

	/**
	 * 读取本地缓存信息
	 */
	@Override
	public DBAccessResult queryCache(Context context,
			RequestModel requestModel, Class<? extends ResponseModel> responseClazz) {
		DBAccessResult resultModel;
		List<CuoHeBillModelNew> cuoHeBillModels = DataSupport.findAll(CuoHeBillModelNew.class);
		if (cuoHeBillModels != null) {
			for(int i =0; i<cuoHeBillModels.size();i++){
				CuoHeBillModelNew cuoHeBillModelNew = cuoHeBillModels.get(i);
				// The row id is joined with "" to make the string argument. For example, bill id 3
				// loads the results whose cuoHeBillModelNew_id is "3".
				cuoHeBillModelNew.setList(DataSupport.where("cuoHeBillModelNew_id =?",cuoHeBillModelNew.getId()+"").find(CuoHeBillResultModel.class));
			}
			// Only the bill list is set on the newly built model.
			BillManagementModel billManagementModel = new BillManagementModel();
			billManagementModel.setCuoHeBillList(cuoHeBillModels);
			resultModel = new DBAccessResult<BillManagementModel>(1, billManagementModel);
		} else {
			resultModel = new DBAccessResult<>(101,
					"orderManagement 无本地数据");
		}
		return resultModel;
	}

	@Override
	protected DBAccessResult notImplemented(Context context,
			Class<? extends ResponseModel> clazz) {
		DataSupport.deleteAll(CuoHeBillModelNew.class);
		DataSupport.deleteAll(CuoHeBillResultModel.class);
		 // Code 10 with a cache-cleared message is returned after both tables are emptied.
		 return new DBAccessResult<>(10, "缓存清除成功!");
	}

}
