/*
 * Caches the user's collection list in the local LitePal database and serves it back in pages
 * ordered by collectedTime, newest first. updateCache and queryCache take their page bounds from a
 * CollectionListReqModel whose offset and length are numeric strings. notImplemented reads its
 * operation and arguments from the Options bundle under the keys "Type", "Offset", "Length",
 * "ListItem" and "ListItems". Every paged read uses the same order, offset and limit, so a page
 * written by updateCache is the same slice that queryCache and Type 0 later read. Results come
 * back as DBAccessResult codes: 1 or 10 on success, and 0, 101, 102, 10000 or 10001 on invalid
 * input or no data.
 */
package com.solsato.education.models.financialProducts.bankdb;

import android.content.Context;
import android.text.TextUtils;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.reqmodel.CollectionItemInfo;
import com.solsato.education.models.financialProducts.network.reqmodel.CollectionListReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListRespModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CollectionDbController extends DBController {

    /**
     * 在每个子类中实现缓存处理
     *
     * @param mContext
     *            上下文
     * @param reqModel
     *            请求对象
     * @param responseModel
     *            响应对象
     */
    @Override
    protected DBAccessResult updateCache(Context mContext, RequestModel reqModel, ResponseModel responseModel) {
        // The response is cast to CollectionListRespModel, so this controller must only be paired
        // with that response type. A null or empty list writes nothing but still returns success.
        List<CollectionListItem> collectionListItems = ((CollectionListRespModel) responseModel).getListItems();
        if (collectionListItems != null && !collectionListItems.isEmpty()) {
            CollectionListReqModel collectionListReqModel = (CollectionListReqModel) reqModel;
            // Offset and length are parsed from strings, so a null or non-numeric value throws
            // NumberFormatException instead of returning an error code.
            int offset = Integer.parseInt(collectionListReqModel.getOffset());
            int length = Integer.parseInt(collectionListReqModel.getLength());
            // Reads the same slice locally. For example, offset "20" with length "10" reads the
            // 21st to 30th newest rows by collectedTime.
            List<CollectionListItem> tmpCollectionListItems = DataSupport.order("collectedTime desc").offset(offset).limit(length).find(CollectionListItem.class);
            // Incoming items are saved only when that local slice is empty, so a page that is
            // already cached is neither duplicated nor refreshed. A partly filled slice also
            // blocks the save.
            if (tmpCollectionListItems == null || tmpCollectionListItems.isEmpty()) {
                for (CollectionListItem collectionListItem : collectionListItems) {
                    collectionListItem.save();
                }
            }
        }
        // Code 1 is returned whether or not anything was saved.
        return new DBAccessResult<ResponseModel>(1, responseModel);
    }

    /**
     * 在每个子类中实现缓存查询
     *
     * @param mContext
     *            上下文
     * @param reqModel
     *            请求对象
     * @param responseClass
     *            响应对象类
     */
    @Override
    protected DBAccessResult queryCache(Context mContext, RequestModel reqModel, Class<? extends ResponseModel> responseClass) {
        CollectionListReqModel collectionListReqModel = (CollectionListReqModel) reqModel;
        int offset = Integer.parseInt(collectionListReqModel.getOffset());
        int length = Integer.parseInt(collectionListReqModel.getLength());
        // Unlike updateCache, this method checks the bounds. A negative offset or a non-positive
        // length yields code 0 with a message, and no query runs.
        if (offset < 0 || length <= 0) {
            return new DBAccessResult<String>(0, "CollectionListReqModel包含的偏移值或长度值非法！");
        }
        List<CollectionListItem> collectionListItems = DataSupport.order("collectedTime desc").offset(offset).limit(length).find(CollectionListItem.class);
        if (collectionListItems != null && !collectionListItems.isEmpty()) {
            CollectionListRespModel collectionListRespModel = new CollectionListRespModel();
            collectionListRespModel.setOffset(collectionListReqModel.getOffset());
            // Length reports the rows actually found, not the requested count. A request for 10
            // rows at offset 20 with 24 rows stored gives "4".
            collectionListRespModel.setLength(String.valueOf(collectionListItems.size()));
            collectionListRespModel.setListItems(collectionListItems);

            return new DBAccessResult<CollectionListRespModel>(1, collectionListRespModel);
        } else {
            // Code 101 with the no-cache string tells the caller that this page is not cached.
            return new DBAccessResult<String>(101, mContext.getString(R.string.ErrorNotice_No_Cache));
        }
    }

    /**
     * 根据用户需求在子类中实现方法，如果实在用不到，可以提示该方法还未实现
     * <br>注意：该方法将在Options参数（Key:"Type"）的指导下完成对数据库的增、删、查等操作。
     *
     * @param mContext
     *            上下文
     * @param responseClass
     *            响应对象类
     */
    @Override
    protected DBAccessResult notImplemented(Context mContext, Class<? extends ResponseModel> responseClass) {
        // Each case returns, so none falls through. A missing "Type" defaults to -1 and reaches
        // the default branch, which gives code 102.
        switch (getOptions().getInt("Type", -1)) {
            case 0:
                // A missing "Offset" or "Length" defaults to -1, which fails the check below and
                // gives code 102.
                int offset = getOptions().getInt("Offset", -1);
                int length = getOptions().getInt("Length", -1);
                if (offset >= 0 && length > 0) {
                    List<CollectionListItem> collectionListItems = DataSupport.order("collectedTime desc").offset(offset).limit(length).find(CollectionListItem.class);
                    if (collectionListItems != null && !collectionListItems.isEmpty()) {
                        CollectionListRespModel collectionListRespModel = new CollectionListRespModel();
                        collectionListRespModel.setOffset(String.valueOf(offset));
                        collectionListRespModel.setLength(String.valueOf(collectionListItems.size()));
                        collectionListRespModel.setListItems(collectionListItems);
                        return new DBAccessResult<CollectionListRespModel>(10, collectionListRespModel);
                    } else {
                        // An empty result at offset 0 means nothing is stored (10000). At a later
                        // offset it means paging has run past the end (10001).
                        return (offset == 0) ? new DBAccessResult<String>(10000, "未查询到本地收藏数据！") : new DBAccessResult<String>(10001, "没有更多收藏数据了！");
                    }
                } else {
                    return new DBAccessResult<>(102, "本地收藏查询时提供的偏移值或长度值非法！");
                }
            case 1:
                // Returns every stored item in one response with offset "0". findAll applies no
                // order, unlike the paged reads.
                List<CollectionListItem> collectionListItems = DataSupport.findAll(CollectionListItem.class);
                if (collectionListItems != null && !collectionListItems.isEmpty()) {
                    CollectionListRespModel collectionListRespModel = new CollectionListRespModel();
                    collectionListRespModel.setOffset("0");
                    collectionListRespModel.setLength(String.valueOf(collectionListItems.size()));
                    collectionListRespModel.setListItems(collectionListItems);
                    return new DBAccessResult<CollectionListRespModel>(10, collectionListRespModel);
                } else {
                    return new DBAccessResult<String>(10000, "没有本地收藏数据！");
                }
            case 2:
                // The "ListItems" value must be an ArrayList of CollectionListItem, or the cast
                // throws. Each item is saved on its own, with no duplicate check.
                ArrayList<CollectionListItem> localCollectionListItems = (ArrayList<CollectionListItem>) getOptions().getSerializable("ListItems");
                if (localCollectionListItems != null) {
                    for (CollectionListItem collectionListItem : localCollectionListItems) {
                        collectionListItem.save();
                    }

                    return new DBAccessResult<String>(10, "新增本地收藏成功！");
                } else {
                    return new DBAccessResult<String>(102, "新增本地收藏失败，待插入数据非法！");
                }
            case 3:
                ArrayList<CollectionItemInfo> collectionItemInfoList = (ArrayList<CollectionItemInfo>) getOptions().getSerializable("ListItems");
                if (collectionItemInfoList != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    List<String> parameters = new LinkedList<>();
                    int size = collectionItemInfoList.size();
                    CollectionItemInfo collectionItemInfo;
                    // Builds one OR-joined WHERE clause with one (productTypeCode, productId) pair
                    // per item. For two items it becomes "(productTypeCode=? AND productId=?) OR
                    // (productTypeCode=? AND productId=?)" with the values type1, id1, type2, id2.
                    for (int i = 0; i < size; i++) {
                        collectionItemInfo = collectionItemInfoList.get(i);
                        stringBuilder.append("(productTypeCode=? AND productId=?)");
                        parameters.add(collectionItemInfo.getProductTypeCode());
                        parameters.add(collectionItemInfo.getProductId());
                        if (i != size - 1) {
                            stringBuilder.append(" OR ");
                        }
                    }
                    // The clause goes first in the array because LitePal's deleteAll takes the
                    // condition followed by its placeholder values.
                    parameters.add(0, stringBuilder.toString());
                    int deleteItemsCount = DataSupport.deleteAll(CollectionListItem.class, parameters.toArray(new String[parameters.size()]));
                    // The message carries the count that deleteAll returns. This can be smaller
                    // than the list size when some pairs are not stored.
                    return new DBAccessResult<String>(10, "删除本地收藏成功，共" + deleteItemsCount + "条！");
                } else {
                    return new DBAccessResult<String>(102, "删除本地收藏失败，待删除数据非法！");
                }
            case 4:
                // Clears the whole collection table with no condition.
                DataSupport.deleteAll(CollectionListItem.class);
                return new DBAccessResult<String>(10, "删除本地全部收藏成功！");
            case 5:
                CollectionItemInfo collectionItemInfo = (CollectionItemInfo) getOptions().getSerializable("ListItem");
                if (collectionItemInfo != null) {
                    String productTypeCode = collectionItemInfo.getProductTypeCode();
                    String productId = collectionItemInfo.getProductId();
                    // Both keys must be non-empty. The result data is a Boolean with code 10, true
                    // when at least one matching row exists.
                    if (!TextUtils.isEmpty(productTypeCode) && !TextUtils.isEmpty(productId)) {
                        List<CollectionListItem> tmpCollectionListItems = DataSupport.where("productTypeCode=? AND productId=?", productTypeCode, productId).find(CollectionListItem.class);
                        return (tmpCollectionListItems != null && !tmpCollectionListItems.isEmpty()) ? new DBAccessResult<>(10, true) : new DBAccessResult<>(10, false);
                    } else {
                        return new DBAccessResult<String>(102, "判断本地是否收藏失败，待判断数据非法！");
                    }
                } else {
                    return new DBAccessResult<String>(102, "判断本地是否收藏失败，待判断数据非法！");
                }
            default:
                return new DBAccessResult<String>(102, "非法操作类型！");
        }
    }

}
