/*
 * Static entry points deliver default or sample data to ResultCallback listeners by one of two
 * routes. Six of them read a named asset text file as UTF-8 through the inherited readAsset.
 * Broadcasts, notifications and order-confirm defaults are instead built in code by a Runnable
 * task submitted to the shared TaskExecutor. Either way the result reaches the caller through the
 * callback rather than a return value.
 */
package com.solsato.education.bases.support;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.a.fileio.AssetUtils;
import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;
import com.solsato.education.models.financialProducts.network.respmodel.BillProductsListRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinaProductsHomeRespModel;
import com.solsato.education.models.home.network.respmodel.BroadcastRespModel;
import com.solsato.education.models.home.network.respmodel.NotificationRespModel;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.network.respmodel.ScrollTableRespModel;
import com.solsato.education.models.personalcenter.network.respmodel.BankListContentResModel;

/**
 * 用于加载默认数据（例如某些列表的示例数据），从文本文件读取或使用内置数据
 */
public class DefaultDataLoader extends AssetUtils {
	
	/**
	 * 加载模拟的广播数据
	 * @param callback 用于监听结果
	 */
	public static void loadBroadcasts(Context context, final ResultCallback<BroadcastRespModel> callback) {
		// The context is not used here; the broadcast content needs no resources.
		TaskExecutor.getInstance().execute(new BroadcastTask(callback));
	}

	/**
	 * 加载配置参数
	 * @param callback 用于监听结果
	 */
	public static void loadParamsFromFile(Context context, String filename, final ResultCallback<FinProductsParamsRespModel> callback) {
		// Unlike loadScrollTable and loadBillProductsList, the asset name comes from the caller,
		// so the same loader serves any file with this content.
		readAsset(context, filename, "UTF-8", callback);
	}

	/**
	 * 加载滚动表格列表
	 * @param callback 用于监听结果
	 */
	public static void loadScrollTable(Context context, final ResultCallback<ScrollTableRespModel> callback) {
		// Fixed asset name; the file must exist in the app's assets under exactly this name.
		readAsset(context, "scrolltable_defaultdata.txt", "UTF-8", callback);
	}
	
	/**
	 * 加载银行列表数据
	 * @param callback 用于监听结果
	 */
	public static void loadBankList(Context context, String filename, final ResultCallback<BankListContentResModel> callback) {
		readAsset(context, filename, "UTF-8", callback);
	}
	
	/**
	 * 加载模拟的交易通知
	 * @param callback 用于监听结果
	 */
	public static void loadNotifications(Context context, final ResultCallback<NotificationRespModel> callback) {
		// The context is needed because the task reads a string array and a string from app
		// resources.
		TaskExecutor.getInstance().execute(new NotificationTask(context, callback));
	}
	
	/**
	 * 加载金融产品首页数据
	 * @param callback 用于监听结果
	 */
	public static void loadFinaProductsHome(Context context, String filename, final ResultCallback<FinaProductsHomeRespModel> callback) {
		readAsset(context, filename, "UTF-8", callback);
	}
	
	/**
	 * 加载订单确认页的默认数据
	 * @param callback 用于监听结果
	 */
	public static void loadOrderConfirm(Context context, final ResultCallback<OrderConfirmRespModel> callback) {
		// The context is passed on so the task can read the target-user titles from resources.
		TaskExecutor.getInstance().execute(new OrderConfirmTask(context, callback));
	}
	
	/**
	 * 加载金融产品列表的默认数据
	 * @param callback 用于监听结果
	 */
	public static void loadFinProductsList(Context context, String filename, final ResultCallback<FinProductsListRespModel> callback) {
		readAsset(context, filename, "UTF-8", callback);
	}
	
	/**
	 * 加载账单产品列表的默认数据
	 * @param callback 用于监听结果
	 */
	public static void loadBillProductsList(Context context, final ResultCallback<BillProductsListRespModel> callback) {
		readAsset(context, "finproducts_billlist_defaultdata.txt", "UTF-8", callback);
	}
}
