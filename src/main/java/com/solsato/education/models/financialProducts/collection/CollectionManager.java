/*
 * Tracks whether a financial product is in the user's collection and keeps the star icon in step
 * with it. Guests, meaning a user id of 0 or less, are stored in a local database. Each change is
 * a CollectionDbController sent through CachedNetApplication.sendLocalModify, tagged with an
 * integer "Type" option: 2 to add, 3 to remove, 5 to query. Logged-in users get a server add or
 * remove request instead, and handleCollectionResponse then mirrors the confirmed change into the
 * local store with its notice hidden. handleCollectionDbResult turns local results into an icon
 * change, an optional toast and a broadcast of the change.
 */
package com.solsato.education.models.financialProducts.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.financialProducts.bankdb.CollectionDbController;
import com.solsato.education.models.financialProducts.network.reqmodel.AddCollectionReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.CollectionItemInfo;
import com.solsato.education.models.financialProducts.network.reqmodel.RemoveCollectionReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.AddCollectionRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;
import com.solsato.education.models.financialProducts.network.respmodel.FinancialProductsDetailsModel;
import com.solsato.education.models.financialProducts.network.respmodel.RemoveCollectionRespModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CollectionManager {

	// 单例模式
	private static CollectionManager instance;

	/**
	 * Creates the instance on first call and returns it afterwards, so every caller shares one
	 * productInfoCache.
	 */
	public static CollectionManager getInstance() {
		if (instance == null) {
			instance = new CollectionManager();
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private CollectionManager() {

	}

	/**
	 * Holds only the keys "Product_Name" and "Product_Type". They are written by the add path of
	 * toggleCollection and read back by handleCollectionResponse, so each add overwrites the
	 * values left by the one before it.
	 */
	private Map<String, String> productInfoCache = Collections
			.synchronizedMap(new HashMap<String, String>());

	/**
	 * Remove calls pass null for name and type, so receivers get null for those extras on a
	 * removal.
	 */
	private void sendCollectionUpdateBroadcast(Context context, boolean isAdd,
			String id, String name, String typeCode, String type) {
		Intent broadcast = new Intent("com.solsato.education.ACTION_UPDATE_COLLECTION_LIST");
		broadcast.putExtra("Extra_Is_Add", isAdd);
		broadcast.putExtra("Extra_Product_ID", id);
		broadcast.putExtra("Extra_Product_Name", name);
		broadcast.putExtra("Extra_Product_TypeCode", typeCode);
		broadcast.putExtra("Extra_Product_Type", type);
		context.sendBroadcast(broadcast);
	}

	/**
	 * Builds a Type 2 local write holding a one-element list under "ListItems".
	 * handleCollectionDbResult reads index 0 of that list, so the list must not be empty.
	 */
	private void openAddResultPage(RequestListener source, String id, String name,
			String type, String typeCode, String time, boolean hideToast) {
		CollectionDbController result = new CollectionDbController();
		result.getOptions().putInt("Type", 2);
		result.getOptions().putBoolean("HideResultNotice", hideToast);

		ArrayList<CollectionListItem> resultList = new ArrayList<CollectionListItem>();
		CollectionListItem useResult = new CollectionListItem();
		useResult.setProductId(id);
		useResult.setProductName(name);
		useResult.setProductType(type);
		useResult.setProductTypeCode(typeCode);
		useResult.setCollectedTime(time);
		resultList.add(useResult);

		result.getOptions().putSerializable("ListItems", resultList);

		CachedNetApplication.sendLocalModify(source, CollectionListItem.class, result);
	}

	/**
	 * Builds a Type 3 local write. Its single item carries only the id and type code, which is all
	 * a removal needs.
	 */
	private void openRemoveResultPage(RequestListener source, String id,
			String typeCode, boolean hideToast) {
		CollectionDbController result = new CollectionDbController();
		result.getOptions().putInt("Type", 3);
		result.getOptions().putBoolean("HideResultNotice", hideToast);

		ArrayList<CollectionItemInfo> items = new ArrayList<CollectionItemInfo>();
		CollectionItemInfo item = new CollectionItemInfo();
		item.setProductId(id);
		item.setProductTypeCode(typeCode);
		items.add(item);

		result.getOptions().putSerializable("ListItems", items);

		CachedNetApplication.sendLocalModify(source, CollectionListItem.class, result);
	}

	/**
	 * isAdd picks between the add-side and the remove-side message; both are shown as short
	 * toasts.
	 */
	private void showCollectionToast(boolean isAdd, Context context) {
		if (isAdd) {
			CrashLogger
					.showToast(context, "添加收藏失败，请重试！", false);
		} else {
			CrashLogger
					.showToast(context, "取消收藏失败，请重试！", false);
		}
	}

	/**
	 * Returns isCollected unchanged, so true gives the sc02 icon and true, and false gives sc01
	 * and false. hideToast only suppresses the toast; the icon is set either way.
	 */
	private boolean updateCollectionState(boolean isCollected, Context source,
			ImageView iv, boolean hideToast) {
		boolean result = false;
		if (isCollected) {// 当前已经被收藏
			if (!hideToast) {
				CrashLogger.showToast(source, "添加收藏成功！",
								false);
			}
			iv.setImageResource(R.drawable.finproduct_sc02);
			result = true;
		} else {
			if (!hideToast) {
				CrashLogger.showToast(source, "取消收藏成功！",
								false);
			}
			iv.setImageResource(R.drawable.finproduct_sc01);
			result = false;
		}
		return result;
	}

	/**
	 * Dispatches on the "Type" option set by the builders above. Types 2 and 3 read the first
	 * stored item, broadcast the change and apply the new state, honouring "HideResultNotice".
	 * Type 5 applies the queried state. Any other type leaves the icon alone and returns null, so
	 * callers must allow for a null result.
	 */
	public Boolean handleCollectionDbResult(Context source, DBController handler,
			DBAccessResult result, ImageView iv) {
		Boolean updateResult = null;
		switch (handler.getOptions().getInt("Type")) {
		case 2:
			CollectionListItem item1 = ((ArrayList<CollectionListItem>) handler
					.getOptions().getSerializable("ListItems")).get(0);
			sendCollectionUpdateBroadcast(source, true,
					item1.getProductId(), item1.getProductName(),
					item1.getProductTypeCode(), item1.getProductType());
			updateResult = updateCollectionState(true, source, iv,
					handler.getOptions().getBoolean("HideResultNotice", false));
			break;
		case 3:
			CollectionItemInfo item2 = ((ArrayList<CollectionItemInfo>) handler
					.getOptions().getSerializable("ListItems")).get(0);
			sendCollectionUpdateBroadcast(source, false,
					item2.getProductId(), null, item2.getProductTypeCode(), null);
			updateResult = updateCollectionState(false, source, iv,
					handler.getOptions().getBoolean("HideResultNotice", false));
			break;
		case 5: {
			// Boolean.parseBoolean is true only for "true" in any letter case. A content of "TRUE"
			// counts as collected, while "1" or "yes" counts as not collected.
			boolean isCollected = Boolean.parseBoolean(result.getContent()
					.toString());
			if (isCollected) {
				iv.setImageResource(R.drawable.finproduct_sc02);
				updateResult = true;
			} else {
				iv.setImageResource(R.drawable.finproduct_sc01);
				updateResult = false;
			}
			break;
		}
		default:
			break;
		}
		return updateResult;
	}

	/**
	 * Only the add and remove request classes produce a toast; any other request shows nothing.
	 */
	public void showRequestResultToast(Context context, RequestModel request) {
		if (request instanceof AddCollectionReqModel) {
			showCollectionToast(true, context);
		} else if (request instanceof RemoveCollectionReqModel) {
			showCollectionToast(false, context);
		}
	}

	/**
	 * Type 5 queries and unknown types show no toast; only Type 2 and Type 3 do.
	 */
	public void showDbResultToast(Context context, DBController handler,
			DBAccessResult result) {
		switch (handler.getOptions().getInt("Type")) {
		case 2:
			showCollectionToast(true, context);
			break;
		case 3:
			showCollectionToast(false, context);
			break;
		default:
			break;
		}
	}

	/**
	 * isCollected is the current state, so true removes the product and false adds it. On the
	 * server path, source must be a BaseNetActivity, because it is cast to read URLs and to turn off
	 * the error toast and progress indicator.
	 */
	public void toggleCollection(RequestListener source, boolean isCollected,
			FinancialProductsDetailsModel productDetails) {
		// A user id of 0 or less is treated as a guest, so the change goes only to the local
		// database and no server call is made.
		if (MainApplication.getUserInfo().getUserInfoId() <= 0) {// 顾客，操作本地数据库
			if (isCollected) {// 取消收藏
				openRemoveResultPage(source,
						productDetails.getProductId(),
						productDetails.getProductTypeCode(), false);
			} else {// 添加收藏
				// The collected time is the current epoch milliseconds turned into a decimal
				// string, so 1234567 ms becomes "1234567".
				openAddResultPage(source,
						productDetails.getProductId(),
						productDetails.getProductName(),
						productDetails.getProductType(),
						productDetails.getProductTypeCode(),
						System.currentTimeMillis() + "", false);
			}
		} else {// 已登录用户，操作服务器
			// The server request always carries exactly one item. Id and type code are set for
			// both directions; name, type and time are added only in the add branch.
			ArrayList<CollectionItemInfo> itemInfos = new ArrayList<CollectionItemInfo>();
			CollectionItemInfo itemInfo = new CollectionItemInfo();
			itemInfo.setProductId(productDetails.getProductId());
			itemInfo.setProductTypeCode(productDetails.getProductTypeCode());
			itemInfos.add(itemInfo);

			CachedRequest request = null;
			CallbackParams respArgs = null;
			if (isCollected) {// 取消收藏
				RemoveCollectionReqModel removeCollectionReq = new RemoveCollectionReqModel();
				removeCollectionReq.setUserId(MainApplication.getUserInfo()
						.getUserInfoId());
				removeCollectionReq.setItemInfos(itemInfos);
				request = CachedRequest.create(
						((Activity) source).getString(R.string.Url_Server)
								+ ((Activity) source).getString(R.string.Url_Remove_From_CollectionList),
						removeCollectionReq);
				respArgs = CallbackParams.create(
						RemoveCollectionRespModel.class,
						null, null);
			} else {// 添加收藏
				// Name and type are saved in productInfoCache before sending, because
				// handleCollectionResponse takes them from there rather than from the request when
				// it writes the local copy.
				String productName = productDetails.getProductName();
				String productType = productDetails.getProductType();

				productInfoCache.put("Product_Name",
						productName);
				productInfoCache.put("Product_Type",
						productType);

				AddCollectionReqModel addCollectionReq = new AddCollectionReqModel();
				addCollectionReq.setUserId(MainApplication.getUserInfo()
						.getUserInfoId());
				itemInfo.setProductName(productName);
				itemInfo.setProductType(productType);
				itemInfo.setCollectedTime(System.currentTimeMillis() + "");
				addCollectionReq.setItemInfos(itemInfos);
				request = CachedRequest.create(
						((Activity) source).getString(R.string.Url_Server)
								+ ((Activity) source).getString(R.string.PersonCenter_UploadingFavoritesProduct),
						addCollectionReq);
				respArgs = CallbackParams.create(
						AddCollectionRespModel.class,
						null, null);
			}
			((BaseNetActivity) source).setShowErrorToast(false);
			((BaseNetActivity) source).setShowProgress(false);
			// source serves both as the request's listener and, through the casts above, as the
			// Activity whose string resources supply the endpoint URL.
			CachedNetApplication
					.sendRequest(source, request, respArgs);
		}
	}

	/**
	 * The local copy is written with its notice hidden, while updateCollectionState here shows the
	 * toast. If the local result is later fed to handleCollectionDbResult, the toast is not shown
	 * a second time. A request of any other type changes nothing and returns false.
	 */
	public boolean handleCollectionResponse(RequestListener source, RequestModel r,
			ImageView iv) {
		boolean updateResult = false;

		if (r instanceof AddCollectionReqModel) {
			CollectionItemInfo info = ((AddCollectionReqModel) r)
					.getItemInfos().get(0);
			openAddResultPage(source, info.getProductId(),
					productInfoCache.get("Product_Name"),
					productInfoCache.get("Product_Type"),
					info.getProductTypeCode(), info.getCollectedTime(), true);
			updateResult = updateCollectionState(true, (Context) source, iv, false);
		} else if (r instanceof RemoveCollectionReqModel) {
			CollectionItemInfo info = ((RemoveCollectionReqModel) r)
					.getItemInfos().get(0);
			openRemoveResultPage(source, info.getProductId(),
					info.getProductTypeCode(), true);
			updateResult = updateCollectionState(false, (Context) source, iv, false);
		}

		return updateResult;
	}

	/**
	 * Logged-in users are answered at once from productDetails, where "1" means collected. Guests
	 * trigger an asynchronous Type 5 query and this method returns false straight away. The real
	 * state is applied when that query result reaches handleCollectionDbResult.
	 */
	public boolean initCollectionIcon(RequestListener source,
			FinancialProductsDetailsModel productDetails, ImageView iv) {
		boolean isCollected = false;
		// 判断当前用户是否登录，从而确定访问哪个数据库
		if (MainApplication.getUserInfo().getUserInfoId() > 0) {// 已登录
			if (productDetails.getIsStore().equals("1")) {// 已收藏该产品
				iv.setImageResource(R.drawable.finproduct_sc02);
				isCollected = true;
			} else {// 未收藏该产品
				iv.setImageResource(R.drawable.finproduct_sc01);
			}
		} else {// 未登录
			CollectionDbController isCollection = new CollectionDbController();
			isCollection.getOptions().putInt("Type", 5);
			CollectionItemInfo isCollectionItem = new CollectionItemInfo();
			isCollectionItem.setProductId(productDetails.getProductId());
			isCollectionItem.setProductTypeCode(productDetails
					.getProductTypeCode());
			// The query stores one item under "ListItem", not a list under "ListItems" as the add
			// and remove writes do.
			isCollection.getOptions().putSerializable("ListItem",
					isCollectionItem);
			CachedNetApplication.sendLocalModify(source,
					CollectionListItem.class, isCollection);
		}
		return isCollected;
	}

}
