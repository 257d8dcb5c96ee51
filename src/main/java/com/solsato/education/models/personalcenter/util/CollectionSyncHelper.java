/*
 * Pushes the collections stored in the local database up to the server, and can also delete them
 * locally. loadLocalCollections and deleteAllLocalCollections each hand a CollectionDbController
 * to CachedNetApplication, with a Type option of 1 to read all or 4 to delete all, and pass this
 * object as the listener. The local-modify callbacks switch on that same option read back from the
 * controller they receive. A successful read turns straight into an upload request, and that
 * request's outcome reaches the response callbacks, which log only for AddCollectionReqModel
 * requests.
 */
package com.solsato.education.models.personalcenter.util;

import android.content.Context;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.financialProducts.bankdb.CollectionDbController;
import com.solsato.education.models.financialProducts.network.reqmodel.AddCollectionReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.CollectionItemInfo;
import com.solsato.education.models.financialProducts.network.respmodel.AddCollectionRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListRespModel;

import java.util.ArrayList;
import java.util.List;

public class CollectionSyncHelper implements RequestListener {

    /**
     * Holds the application context rather than the caller's, so the helper can wait for callbacks
     * past an Activity's lifetime and still resolve the URL strings.
     */
    private Context context;

    /**
     * The constructor is private, so this factory is the only way to get an instance; each call
     * yields a fresh listener.
     */
    public static CollectionSyncHelper create(Context context) {
        return new CollectionSyncHelper(context);
    }

    private CollectionSyncHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Starts the read-then-upload chain and returns at once; the work continues in
     * onLocalModifyCacheSucceed under Type 1.
     */
    public void loadLocalCollections() {
        CollectionDbController dbController = new CollectionDbController();
        // Type 1：查询本地全部收藏
        dbController.getOptions().putInt("Type", 1);
        CachedNetApplication.sendLocalModify(this, CollectionListItem.class, dbController);
    }

    /**
     * Type 4 only deletes; neither callback for it starts a network request, they just log.
     */
    public void deleteAllLocalCollections() {
        CollectionDbController dbController = new CollectionDbController();
        // Type 4：删除本地全部收藏
        dbController.getOptions().putInt("Type", 4);
        CachedNetApplication.sendLocalModify(this, CollectionListItem.class, dbController);
    }

    @Override
    public void onLocalModifyCacheFailed(Class<? extends ResponseModel> cls, DBController controller,
            DBAccessResult result) {
        // A failed Type 1 read ends the chain here, so no upload is sent; other Type values fall
        // through without any action.
        switch (controller.getOptions().getInt("Type")) {
        case 1:
            CrashLogger.log("Collection", "没有本地收藏数据！");
            break;
        case 4:
            CrashLogger.log("Collection", "删除本地全部收藏失败！");
            break;
        default:
            break;
        }
    }

    @Override
    public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> cls, DBController controller,
            DBAccessResult result) {
        switch (controller.getOptions().getInt("Type")) {
        case 1:
            CrashLogger.log("Collection", "获取本地全部收藏数据成功，开始上传到服务器...");
            // Each CollectionListItem is copied field by field (id, name, type code, type,
            // collected time) into a CollectionItemInfo for the request; an empty list still
            // produces an upload carrying no items.
            CollectionListRespModel collectionOutput = (CollectionListRespModel) result.getContent();
            List<CollectionItemInfo> itemInfos = new ArrayList<>();
            CollectionItemInfo tempItemInfo;
            for (CollectionListItem info : collectionOutput.getListItems()) {
                tempItemInfo = new CollectionItemInfo();
                tempItemInfo.setProductId(info.getProductId());
                tempItemInfo.setProductName(info.getProductName());
                tempItemInfo.setProductTypeCode(info.getProductTypeCode());
                tempItemInfo.setProductType(info.getProductType());
                tempItemInfo.setCollectedTime(info.getCollectedTime());
                itemInfos.add(tempItemInfo);
            }
            AddCollectionReqModel model = new AddCollectionReqModel();
            // The user id is read from the global user info at upload time, so after
            // PersonalCenterUtils.clearUserInfo it is -1.
            model.setUserId(MainApplication.getUserInfo().getUserInfoId());
            model.setItemInfos(itemInfos);
            // The endpoint is the server base URL string followed by the upload path string, both
            // taken from resources.
            CachedRequest request = CachedRequest.create(
                    context.getString(R.string.Url_Server)
                            + context.getString(R.string.PersonCenter_UploadingFavoritesProduct), model);
            // Replies are parsed as AddCollectionRespModel and arrive in onResponseSucceed or
            // onResponseFailed below.
            CallbackParams callbackParams = CallbackParams.create(AddCollectionRespModel.class, null, null);
            CachedNetApplication.sendRequest(this, request, callbackParams);
            break;
        case 4:
            // Logs whatever the delete operation returned, through its toString.
            CrashLogger.log("Collection", result.getContent().toString());
            break;
        default:
            break;
        }
    }

    @Override
    public void onPreExecute(String tag, RequestModel model) {
    }

    @Override
    public void onResponseSucceed(RequestModel reqModel, ResponseModel respModel, boolean isCached) {
        // The instanceof check limits logging to the upload request this helper sends.
        if (reqModel instanceof AddCollectionReqModel) {
            CrashLogger.log("Collection", "上传本地全部收藏数据成功！");
        }
    }

    @Override
    public void onResponseFailed(RequestModel reqModel, AccessResult accessResult) {
        if (reqModel instanceof AddCollectionReqModel) {
            CrashLogger.log("Collection", "上传本地全部收藏数据失败！");
        }
    }

    @Override
    public void onPostExecute(String tag, RequestModel model, boolean hasCachedResponse, boolean isCancelled) {
    }

}
