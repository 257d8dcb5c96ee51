/*
 * Caches the details of one financial product in the LitePal database, keyed by the product id
 * from the request, together with its pledge and explanation child lists. updateCache replaces any
 * earlier row for that product id and stores the children. queryCache finds the row by product id
 * and reattaches the children through the financialproductsdetailsmodel_id column.
 */
package com.solsato.education.models.financialProducts.bankdb;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.models.financialProducts.network.reqmodel.RequestFinancialProductsDetailsModel;
import com.solsato.education.models.financialProducts.network.respmodel.ExplainRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinancialProductsDetailsModel;
import com.solsato.education.models.financialProducts.network.respmodel.PledgeRespModel;

import java.util.List;

import org.litepal.crud.DataSupport;

public class FinancialProductsDetailsDbController extends DBController {

	@Override
	protected DBAccessResult updateCache(Context mContext, RequestModel reqModel, ResponseModel responseModel) {
		if (responseModel != null) {
			// 先删除该产品原来的缓存数据
			DataSupport.deleteAll(FinancialProductsDetailsModel.class, "productId=?", ((RequestFinancialProductsDetailsModel) reqModel).getProductId());
			FinancialProductsDetailsModel item=(FinancialProductsDetailsModel) responseModel;
			item.setProductId(((RequestFinancialProductsDetailsModel) reqModel).getProductId());
			
			List<PledgeRespModel> pledge=item.getPledgeUrlsList();
			if(null!=pledge && !pledge.isEmpty()){
				// Child rows are saved before the parent so that saving the parent can record
				// their link to it, which is the column that queryCache later filters on.
				for (PledgeRespModel model : pledge) {
					model.save();
				}
			}
			
			List<ExplainRespModel> explain=item.getProductExplainUrlsList();
			if(null!=explain && !explain.isEmpty()){
				for (ExplainRespModel model : explain) {
					model.save();
				}
			}
			
			item.save();
			return new DBAccessResult<FinancialProductsDetailsModel>(
					1,
					(FinancialProductsDetailsModel) responseModel);
		} else {
			return new DBAccessResult<String>(
					0,
					"FinancialProductsDetailsDBCtrl-onUpdata-responseModel返回数据为空.");
		}

	}

	@Override
	protected DBAccessResult queryCache(Context mContext,RequestModel reqModel, Class<? extends ResponseModel> responseClass) {
		FinancialProductsDetailsModel resultItem = null;//保存查询来的数据
		RequestFinancialProductsDetailsModel req=(RequestFinancialProductsDetailsModel) reqModel;//强转请求参数
		
		// The whole table is loaded and scanned in memory. An empty table and an unmatched product
		// id both give code 101. The request's product id must be non-null, since equals is called
		// on it.
		List<FinancialProductsDetailsModel> items = DataSupport.findAll(FinancialProductsDetailsModel.class);
		if (items.size() == 0) {
			return new DBAccessResult<String>(101,"orderManagement 无本地数据");
		}
		for (FinancialProductsDetailsModel f : items) {
			if (req.getProductId().equals(f.getProductId())) {
				// 关联查询出PledgeRespModel、ExplainRespModel后放到model中
				List<PledgeRespModel> pl = DataSupport.where("financialproductsdetailsmodel_id=?",String.valueOf(f.getId())).find(PledgeRespModel.class);
				if (pl != null) {
					if (!pl.isEmpty()) {
						f.setPledgeUrlsList(pl);
					}
				}
				List<ExplainRespModel> expl = DataSupport.where("financialproductsdetailsmodel_id=?",String.valueOf(f.getId())).find(ExplainRespModel.class);
				if (expl != null) {
					if (!expl.isEmpty()) {
						f.setProductExplainUrlsList(expl);
					}
				}
				resultItem = f;
				break;
			}
		}
		if (resultItem == null) {
			return new DBAccessResult<String>(101,"orderManagement 无本地数据");
		} else {
			return new DBAccessResult<FinancialProductsDetailsModel>(1,resultItem);
		}
	}


}
