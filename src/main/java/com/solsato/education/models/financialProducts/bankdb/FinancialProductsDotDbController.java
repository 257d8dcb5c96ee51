/*
 * Caches FinProductDotRespModel rows in the LitePal database. Each row is keyed by the id carried
 * in FinProductDotReqModel, which is stored on the row as bankId. updateCache replaces the earlier
 * row for that id, and queryCache returns the first cached row whose bankId matches.
 */
package com.solsato.education.models.financialProducts.bankdb;

import android.content.Context;
import android.text.TextUtils;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductDotReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductDotRespModel;

import java.util.List;

import org.litepal.crud.DataSupport;

public class FinancialProductsDotDbController extends DBController {

	@Override
	protected DBAccessResult updateCache(Context mContext, RequestModel reqModel, ResponseModel responseModel) {
		if (responseModel != null) {
			// 先删除该银行原来的缓存数据
			DataSupport.deleteAll(FinProductDotRespModel.class, "bankId=?", ((FinProductDotReqModel) reqModel).getId());
			FinProductDotRespModel item=(FinProductDotRespModel) responseModel;
			item.setBankId(((FinProductDotReqModel) reqModel).getId());
			item.save();
			return new DBAccessResult<FinProductDotRespModel>(1,(FinProductDotRespModel) responseModel);
		} else {
			return new DBAccessResult<String>(0,"FinancialProductsDotDBCtrl-onUpdata-responseModel返回数据为空.");
		}

	}

	@Override
	protected DBAccessResult queryCache(Context mContext,RequestModel reqModel, Class<? extends ResponseModel> responseClass) {
		FinProductDotRespModel resultItem = null;//保存查询来的数据
		FinProductDotReqModel req=(FinProductDotReqModel) reqModel;//强转请求参数
		
		List<FinProductDotRespModel> items = DataSupport.findAll(FinProductDotRespModel.class);
		if (items.size() == 0) {
			return new DBAccessResult<String>(101,"FinProductDotRespModel 无本地数据");
		}
		for (FinProductDotRespModel f : items) {
			// TextUtils.equals treats two nulls as equal, so a request without an id matches a row
			// saved with a null bankId. The first match ends the scan, and no match gives code
			// 101.
			if (TextUtils.equals(req.getId(), f.getBankId())) {
				resultItem = f;
				break;
			}
		}
		if (resultItem == null) {
			return new DBAccessResult<String>(101,"FinProductDotRespModel 无本地数据");
		} else {
			return new DBAccessResult<FinProductDotRespModel>(1,resultItem);
		}
	}

}
