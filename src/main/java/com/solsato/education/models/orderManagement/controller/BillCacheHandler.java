/*
 * Caches bill data with LitePal. updateCache deletes the stored CuoHeBillModel,
 * CuoHeNoDoBillMessage and WanJieBillModel rows. It then saves both lists from the BillDataModel
 * response, with each bill's child messages. queryCache rebuilds a BillDataModel by loading all
 * bills and attaching children matched through their parent-id columns. Each result is a
 * DBAccessResult holding code 1 and the model, or another code with a message.
 */
package com.solsato.education.models.orderManagement.controller;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.models.orderManagement.network.respmodel.BillDataModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeHasDoneBillMessage;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeNoDoBillMessage;
import com.solsato.education.models.orderManagement.network.respmodel.WanJieBillModel;
import com.solsato.education.models.orderManagement.network.respmodel.WanJieDuiShouBillMessage;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 订单管理控制器(挫合订单、完结订单)
 * 
 */
public class BillCacheHandler extends DBController {

	/**
	 * 更新本地缓存信息
	 */
	@Override
	public DBAccessResult updateCache(Context context,
			RequestModel requestModel, ResponseModel responseModel) {
		DBAccessResult resultModel;
		// A null response writes nothing and returns code 0 with a message, so rows already cached
		// stay in place.
		if (responseModel != null) {
			// These deletes run before saving, so these tables hold only the latest response's
			// rows rather than gaining duplicates on each refresh.
			DataSupport.deleteAll(CuoHeBillModel.class);
			DataSupport.deleteAll(CuoHeNoDoBillMessage.class);
			DataSupport.deleteAll(WanJieBillModel.class);
			// The response must be a BillDataModel, or the cast throws ClassCastException. Both
			// top-level lists and every child list are iterated without null checks, so the
			// response must supply them, empty when there is nothing.
			BillDataModel billDataModel = (BillDataModel) responseModel;
			List<CuoHeBillModel> cuoHeBillModels = billDataModel
					.getCuoHeBillList();
			for (CuoHeBillModel cuoHeBillModel : cuoHeBillModels) {
				// Each bill is saved before its messages; queryCache later regroups messages under
				// a bill through the cuoHeBillModel_id column.
				cuoHeBillModel.save();
				List<CuoHeNoDoBillMessage> cuoHeNoDoBillMessageList = cuoHeBillModel.getCuoHeNoDoBillList();
				for (CuoHeNoDoBillMessage cuoHeNoDoBillMessage : cuoHeNoDoBillMessageList) {
					cuoHeNoDoBillMessage.save();
				}
				List<CuoHeHasDoneBillMessage> cuoHeHasDoneBillMessageList = cuoHeBillModel.getCuoHeHasDoneBillList();
				for (CuoHeHasDoneBillMessage cuoHeHasDoneBillMessage : cuoHeHasDoneBillMessageList) {
					cuoHeHasDoneBillMessage.save();
				}
			}
			List<WanJieBillModel> wanJieBillModels = billDataModel
					.getWanJieBillList();
			for (WanJieBillModel wanJieBillModel : wanJieBillModels) {
				wanJieBillModel.save();
				List<WanJieDuiShouBillMessage> wanJieBillMessageList = wanJieBillModel.getList();
				for (WanJieDuiShouBillMessage wanJieBillMessage : wanJieBillMessageList) {
					wanJieBillMessage.save();
				}
			}
			resultModel = new DBAccessResult<BillDataModel>(1, billDataModel);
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
		List<CuoHeBillModel> cuoHeBillModels = DataSupport.findAll(CuoHeBillModel.class);
		List<WanJieBillModel> wanJieBillModels = DataSupport
				.findAll(WanJieBillModel.class);
		// Code 101 with a no-local-data message is chosen only when both lookups give null. Empty
		// lists go to the else branch and produce code 1 with a BillDataModel whose lists are
		// empty.
		if (cuoHeBillModels == null && wanJieBillModels == null) {
			resultModel = new DBAccessResult<>(101,
					"orderManagement 无本地数据");
		} else {
			for (int i = 0; i < cuoHeBillModels.size(); i++) {
				CuoHeBillModel cuoHeBillModel = cuoHeBillModels.get(i);
				// Children are matched by the parent's row id turned into a string for the where
				// argument. For example, a bill with id 7 gets the messages whose
				// cuoHeBillModel_id is "7", split into its not-done and done lists.
				cuoHeBillModel.setCuoHeNoDoBillList(DataSupport.where(
						"cuoHeBillModel_id=?",
						cuoHeBillModel.getId() + "").find(
						CuoHeNoDoBillMessage.class));
				cuoHeBillModel.setCuoHeHasDoneBillList(DataSupport.where(
						"cuoHeBillModel_id=?",
						cuoHeBillModel.getId() + "").find(
						CuoHeHasDoneBillMessage.class));
			}
			for (int i = 0; i < wanJieBillModels.size(); i++) {
				WanJieBillModel wanJieBillModel = wanJieBillModels.get(i);
				// Same matching for finished bills, using the wanJieBillModel_id column to load
				// each bill's WanJieDuiShouBillMessage list.
				wanJieBillModel.setList(DataSupport.where(
						"wanJieBillModel_id=?",
						wanJieBillModel.getId() + "").find(
						WanJieDuiShouBillMessage.class));
			}
			// The result is a new BillDataModel built from the two loaded lists, not a stored row.
			BillDataModel billDataModel = new BillDataModel(cuoHeBillModels,wanJieBillModels);
			resultModel = new DBAccessResult<BillDataModel>(1, billDataModel);
		}
		return resultModel;
	}

	@Override
	protected DBAccessResult notImplemented(Context context,
			Class<? extends ResponseModel> clazz) {
		// Deletes the CuoHeBillModel, CuoHeNoDoBillMessage and WanJieBillModel rows, then returns
		// code 10 with a cache-cleared message.
		DataSupport.deleteAll(CuoHeBillModel.class);
		DataSupport.deleteAll(CuoHeNoDoBillMessage.class);
		DataSupport.deleteAll(WanJieBillModel.class);
		return new DBAccessResult<>(10, "缓存清除成功!");
	}
}
