/*
 * Caches one bill's detail, keyed by order number. updateCache removes stored MyBillDetaileModel
 * rows with that billNumber, then saves the new detail and its CuoHeBillMessageModel list.
 * queryCache finds the detail by the same number and attaches the messages linked through
 * myBillDetaileModel_id. Both methods cast the request to RequestTaAndMeBillDetailModel, so only
 * that request type fits.
 */
package com.solsato.education.models.orderManagement.controller;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestTaAndMeBillDetailModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillMessageModel;
import com.solsato.education.models.orderManagement.network.respmodel.MyBillDetaileModel;

import java.util.List;

import org.litepal.crud.DataSupport;

public class BillDetailCacheHandler extends DBController{

	/**
	 * 更新本地缓存信息
	 */
	@Override
	public DBAccessResult updateCache(Context context,
			RequestModel requestModel, ResponseModel responseModel) {
		DBAccessResult resultModel;
		if (responseModel!=null) {
			// The request's order number is the billNumber filter, so the saved detail must carry
			// that same value in billNumber for queryCache to find it again.
			RequestTaAndMeBillDetailModel requestModel1 = (RequestTaAndMeBillDetailModel) requestModel;
			String billNumber = requestModel1.getOrderNum();
			List<MyBillDetaileModel> detaileModelList = DataSupport.where(
					"billNumber=?", billNumber).find(MyBillDetaileModel.class);
			// Only rows for this bill number are deleted, so details cached for other bills stay.
			if (detaileModelList != null && detaileModelList.size()>0) {
				DataSupport.deleteAll(MyBillDetaileModel.class, "billNumber=?",billNumber);
			}
			MyBillDetaileModel detailModel = (MyBillDetaileModel) responseModel;
			detailModel.save();
			List<CuoHeBillMessageModel> messageList = detailModel.getList();
			// A null message list is skipped; the detail is still saved and returned with code 1.
			if (messageList!=null) {
				for (CuoHeBillMessageModel cuoHeBillMessageModel : messageList) {
					cuoHeBillMessageModel.save();
				}
			}
			resultModel = new DBAccessResult<MyBillDetaileModel>(1, detailModel);
		} else {
			// A null response writes nothing and returns code 0 with the no-network-data string
			// resource.
			resultModel = new DBAccessResult<>(0,
					context.getString(R.string.ErrorNotice_No_NetData));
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
		RequestTaAndMeBillDetailModel requestModel1 = (RequestTaAndMeBillDetailModel) requestModel;
		String billNumber = requestModel1.getOrderNum();
		List<MyBillDetaileModel> detaileModelList = DataSupport.where(
				"billNumber=?", billNumber).find(MyBillDetaileModel.class);
		if (detaileModelList != null&&detaileModelList.size()>0){
			// If several rows share the bill number, only the first is used; no match gives code
			// 101 with the no-cache string resource.
			MyBillDetaileModel detailModel = detaileModelList.get(0);
			List<CuoHeBillMessageModel> messageList = DataSupport.where("myBillDetaileModel_id=?",String.valueOf(detailModel.getId())).find(CuoHeBillMessageModel.class);
			if(messageList!=null){
				detailModel.setList(messageList);
			}
			resultModel = new DBAccessResult<MyBillDetaileModel>(1, detailModel);
		} else {
			resultModel = new DBAccessResult<>(101,
					context.getString(R.string.ErrorNotice_No_Cache));
		}
		return resultModel;
	}

}
