/*
 * Shows the user's saved collection as a pull-to-refresh list and lets the user tick and delete
 * entries in an edit mode. Pages come from the server when a user id is present and from the local
 * CollectionDbController otherwise. Server replies arrive in onResponseSucceed and
 * onResponseFailed, and local database results arrive in onLocalModifyCacheSucceed and
 * onLocalModifyCacheFailed. Local list loads re-enter onResponseSucceed, so both sources append
 * through the same code. The items list is shared with CollectionAdapter, and the adapter's
 * edit-mode flag decides what item clicks and title bar clicks do.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.financialProducts.bankdb.CollectionDbController;
import com.solsato.education.models.financialProducts.network.reqmodel.CollectionItemInfo;
import com.solsato.education.models.financialProducts.network.reqmodel.CollectionListReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.RemoveCollectionReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.RemoveCollectionRespModel;
import com.solsato.education.models.financialProducts.ui.adapter.CollectionAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionActivity extends BaseNetActivity implements AdapterView.OnItemClickListener {
    /**
     * Package-visible so CollectionActivity$$ViewBinder can assign it; null until ButterKnife.bind
     * runs in onCreate.
     */
    @Bind(R.id.img_titlebar_back)
    ImageView titlebarBack;
    @Bind(R.id.txt_titlebar_cancel)
    TextView titlebarCancel;
    @Bind(R.id.txt_titlebar_edit)
    TextView titlebarEdit;
    @Bind(R.id.list_main)
    PullToRefreshListView mainList;
    /**
     * Built with this activity, registered for the update-collection action in onCreate and passed
     * to unregisterReceiver in onDestroy.
     */
    private BroadcastReceiver updateReceiver = new CollectionBroadcastReceiver(this);
    private int pageSize = 10;
    /**
     * Same list instance the adapter renders, created as a synchronized list in onCreate. Rows are
     * appended in onResponseSucceed and removed after a delete.
     */
    List<CollectionListItem> items;
    CollectionAdapter adapter;

    /**
     * Opens the given details screen, passing the product id and type code under the keys held in
     * the data and dataTypeCode string resources.
     */
    private void launchDetails(Class detailsClass, String productId, String productTypeCode) {
        Intent intent = new Intent(CollectionActivity.this, detailsClass);
        intent.putExtra(getString(R.string.data), productId);
        intent.putExtra(getString(R.string.dataTypeCode), productTypeCode);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!adapter.isEditMode()) {
            // item click
            CollectionListItem item = (CollectionListItem) parent.getAdapter().getItem(position);
            String productId = item.getProductId();
            String productTypeCode = item.getProductTypeCode();
            // Codes are compared as integers, so a non-numeric code throws here. A code above
            // 700807, such as 700810, goes to the general details screen; lower codes fall through
            // to the switch.
            if (Integer.valueOf(productTypeCode) > Integer.valueOf("700807")) {
                launchDetails(GeneralProductsDetailsActivity.class, productId, productTypeCode);
                return;
            }
            // 700801, 700803 and 700807 open financial details and 700802 opens bill details. Any
            // other code, for example 700805, opens nothing.
            switch (productTypeCode) {
                case "700801":
                case "700803":
                case "700807":
                    launchDetails(FinancialProductsDetailsActivity.class, productId, productTypeCode);
                    break;
                case "700802":
                    launchDetails(BillProductsDetailsActivity.class, productId, productTypeCode);
                    break;
            }
        } else {
            // item select
            CheckBox check = (CheckBox) view.findViewById(R.id.chkBox_delcheck);
            // The new state is read from the checkbox before it flips, so the adapter's selection
            // and the visible box stay in step. items is indexed at position - 1, one below the
            // row position the list reports.
            boolean previouslyChecked = check.isChecked();
            adapter.updateSelection(items.get(position - 1), !previouslyChecked);
            check.setChecked(!previouslyChecked);
        }
    }

    /**
     * Switches the adapter flag and the title bar together. Edit mode shows the delete label and
     * the cancel text in place of the back icon, and view mode restores the edit label and the
     * back icon. Callers set the pull mode.
     */
    private void setEditMode(boolean edit) {
        if (edit) {
            // change to edit mode
            adapter.setEditMode(true);
            titlebarEdit.setText(getString(R.string.CollectionAty_Titlebar_Del));
            titlebarBack.setVisibility(View.GONE);
            titlebarCancel.setVisibility(View.VISIBLE);
        } else {
            // change to view mode
            adapter.setEditMode(false);
            titlebarEdit.setText(getString(R.string.CollectionAty_Titlebar_Edit));
            titlebarBack.setVisibility(View.VISIBLE);
            titlebarCancel.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.fLyt_titlebar_back, R.id.fLyt_titlebar_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            // In edit mode the back frame acts as cancel: it re-enables pulling in both directions
            // and leaves edit mode instead of closing the screen.
            case R.id.fLyt_titlebar_back:
                if (adapter.isEditMode()) {
                    mainList.setMode(Mode.BOTH);
                    setEditMode(false);
                } else {
                    finish();
                }
                break;
            case R.id.fLyt_titlebar_edit:
                if (!adapter.isEditMode()) {
                    // Edit mode is entered only when there is at least one row, and pulling stays
                    // disabled while rows are being picked.
                    if (!items.isEmpty()) {
                        mainList.setMode(Mode.DISABLED);
                        setEditMode(true);
                    }
                } else {
                    // A null selection shows a toast and sends nothing.
                    List<CollectionItemInfo> ids = adapter.getSelectedItemInfos();
                    if (ids != null) {
                        int userId = MainApplication.getUserInfo().getUserInfoId();
                        // A positive user id sends the delete to the server first, and
                        // onResponseSucceed repeats it locally on success. Otherwise the rows are
                        // removed from the local store only.
                        if (userId > 0) {
                            // When the network type is "unknown", no request is sent and a toast
                            // is shown instead.
                            if (!NetworkUtils.getNetworkType(CollectionActivity.this).equals("unknown")) {
                                // send remove request
                                RemoveCollectionReqModel reqModel = new RemoveCollectionReqModel();
                                reqModel.setUserId(userId);
                                reqModel.setItemInfos(ids);
                                String url = getString(R.string.Url_Server) + getString(R.string.Url_Remove_From_CollectionList);
                                sendRequest(CachedRequest.create(url, reqModel), CallbackParams.create(RemoveCollectionRespModel.class, null, null));
                            } else {
                                CrashLogger.showToast(this,
                                        "提交删除收藏请求失败，请检查网络连接是否正常！",
                                        false);
                            }
                        } else {
                            startRemoveCollection(ids);
                        }
                    } else {
                        CrashLogger.showToast(this,
                                "请选择要删除的收藏项！",
                                false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the local store to delete the given items. Type 3 marks the operation, and the local
     * callbacks read the same option back to choose the delete branch.
     */
    private void startRemoveCollection(List<CollectionItemInfo> ids) {
        // send local remove request
        CollectionDbController dbController = new CollectionDbController();
        dbController.getOptions().putInt("Type", 3);
        dbController.getOptions().putSerializable("ListItems", (ArrayList) ids);
        sendLocalModifyCacheRequest(CollectionListItem.class, dbController);
    }

    /**
     * Picks a length that ends on a page boundary. A tail of at most half a page is filled to the
     * next boundary, and a longer tail also takes the page after it. With pageSize 10, 23 items
     * give rest 3 and length 7, reaching 30, and 27 items give rest 7 and length 13, reaching 40.
     */
    private int nextPageLength() {
        int rest = items.size() % pageSize;
        if (rest <= pageSize / 2) {
            return pageSize - rest;
        } else {
            return pageSize - rest + pageSize;
        }
    }

    /**
     * A refresh, or an empty list, clears what is shown and asks for offset 0 with pageSize items.
     * Otherwise the offset is the current item count, so the server continues after the last row.
     */
    final void loadCollectionList(boolean refresh) {
        CollectionListReqModel reqModel = new CollectionListReqModel();
        reqModel.setUserId(String.valueOf(MainApplication.getUserInfo().getUserInfoId()));
        if (refresh || items.isEmpty()) {
            if (!items.isEmpty()) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            reqModel.setOffset("0");
            reqModel.setLength(String.valueOf(pageSize));
        } else {
            reqModel.setOffset(String.valueOf(items.size()));
            reqModel.setLength(String.valueOf(nextPageLength()));
        }
        String url = getString(R.string.Url_Server) + getString(R.string.Url_FinProducts_CollectionList);
        // The reply comes back to onResponseSucceed or onResponseFailed, which recognise it by its
        // CollectionListReqModel type.
        sendRequest(CachedRequest.create(url, reqModel), CallbackParams.create(
                CollectionListRespModel.class, new CollectionDbController(),
                null));
    }

    /**
     * Local counterpart of loadCollectionList with the same offset and length rules. Type 0 marks
     * a list load, and the result returns through the onLocalModifyCache callbacks.
     */
    final void loadCollectionListLocal(boolean refresh) {
        CollectionDbController dbController = new CollectionDbController();
        dbController.getOptions().putInt("Type", 0);
        if (refresh || items.isEmpty()) {
            if (!items.isEmpty()) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            dbController.getOptions().putInt("Offset", 0);
            dbController.getOptions().putInt("Length", pageSize);
        } else {
            dbController.getOptions().putInt("Offset", items.size());
            dbController.getOptions().putInt("Length", nextPageLength());
        }
        sendLocalModifyCacheRequest(CollectionListItem.class, dbController);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collectionaty_layout);
        ButterKnife.bind(this);

        mainList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.collectionaty_mainlist_empty, null));
        mainList.setMode(Mode.BOTH);
        mainList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulldown_label));
        mainList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pullup_label));
        mainList.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_label));
        mainList.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.refreshing_label));
        mainList.setOnItemClickListener(this);
        mainList.setOnRefreshListener(new CollectionRefreshListener(this));
        // items must exist before the adapter receives it and before any load, because loads read
        // its size.
        items = Collections.synchronizedList(new ArrayList<CollectionListItem>());
        adapter = new CollectionAdapter(this);
        adapter.setItems(items);
        mainList.setAdapter(adapter);

        InternalReceivers.register(this, updateReceiver, new IntentFilter("com.solsato.education.ACTION_UPDATE_COLLECTION_LIST"));

        // For the first load, a signed-in user reads from the server, or sees a toast when there
        // is no network, and anyone else reads the local store. items is still empty, so either
        // load starts at offset 0.
        int userId = MainApplication.getUserInfo().getUserInfoId();
        if (userId > 0) {
            if (!NetworkUtils.getNetworkType(CollectionActivity.this).equals("unknown")) {
                loadCollectionList(false);
            } else {
                CrashLogger.showToast(this,
                        "获取收藏数据失败，请检查网络连接是否正常！",
                        false);
            }
        } else {
            loadCollectionListLocal(false);
        }
    }

    @Override
    protected void finishRightNow() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    /**
     * Handles server replies and also local list loads, which onLocalModifyCacheSucceed forwards
     * with a new CollectionListReqModel. A list page is appended, and a successful server delete
     * is repeated on the local store.
     */
    @Override
    public void onResponseSucceed(RequestModel request, ResponseModel response, boolean isCacheData) {
        super.onResponseSucceed(request, response, isCacheData);
        if (request instanceof CollectionListReqModel) {
            CollectionListRespModel nextPage = (CollectionListRespModel) response;
            List<CollectionListItem> nextPageItems = nextPage.getListItems();
            if (nextPageItems != null && !nextPageItems.isEmpty()) {
                int offsetValue = Integer.parseInt(nextPage.getOffset());
                int lengthValue = Integer.parseInt(nextPage.getLength());
                int actualSize = items.size();
                // Only entries past the current end are added. With 15 items held, offset 10 and
                // length 10, i runs from 5 to 9, and with 10 held it runs from 0 to 9. With 20
                // held the page is skipped.
                if (actualSize < offsetValue + lengthValue) {
                    for (int i = actualSize - offsetValue; i < lengthValue; i++) {
                        items.add(nextPageItems.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                try {
                    // An empty page past the start shows a no-more-data toast. An empty first page
                    // shows nothing here and leaves the empty view.
                    if (Integer.parseInt(nextPage.getOffset()) > 0) {
                        CrashLogger.showToast(this,
                                "没有更多收藏数据了！",
                                false);
                    }
                } catch (Exception e) {
                    // a non-numeric offset is ignored
                }
            }
            mainList.onRefreshComplete();
        } else if (request instanceof RemoveCollectionReqModel) {
            // delete item from server successful, delete it locally
            startRemoveCollection(((RemoveCollectionReqModel) request).getItemInfos());
        }
    }

    /**
     * For a signed-in user, any local success is treated as the second half of a delete. Otherwise
     * the Type option set when the request was built chooses between a list load (0) and a delete
     * (3).
     */
    @Override
    public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> responseModelClass,
                                          DBController dbController, DBAccessResult dbResult) {
        super.onLocalModifyCacheSucceed(responseModelClass, dbController, dbResult);
        int userId = MainApplication.getUserInfo().getUserInfoId();
        if (userId > 0) {
            CrashLogger.showToast(this, dbResult.getContent().toString(), false);
            List<CollectionListItem> selectedItems = adapter.getSelectedItems();
            for (CollectionListItem item : selectedItems) {
                items.remove(item);
            }
            mainList.setMode(Mode.BOTH);
            setEditMode(false);
        } else {
            switch (dbController.getOptions().getInt("Type")) {
                case 0:
                    CollectionListRespModel response = (CollectionListRespModel) dbResult.getContent();
                    // Sends the stored page through the server path so both sources share the
                    // append logic; the fresh request object only has to pass the instanceof
                    // check.
                    onResponseSucceed(new CollectionListReqModel(), response, true);
                    break;
                case 3:
                    CrashLogger.showToast(this, dbResult.getContent().toString(), false);
                    List<CollectionListItem> selectedItems2 = adapter.getSelectedItems();
                    for (CollectionListItem item : selectedItems2) {
                        items.remove(item);
                    }
                    mainList.setMode(Mode.BOTH);
                    setEditMode(false);
                    break;
            }
        }
    }

    /**
     * A signed-in user, or a failed local delete, gets the removal-failed toast through
     * onResponseFailed. A failed local list load with any status other than 10000 is wrapped in a
     * NetAccessResult, so onResponseFailed shows its content as a toast.
     */
    @Override
    public void onLocalModifyCacheFailed(Class<? extends ResponseModel> responseModelClass,
                                         DBController dbController, DBAccessResult dbResult) {
        super.onLocalModifyCacheFailed(responseModelClass, dbController, dbResult);
        int userId = MainApplication.getUserInfo().getUserInfoId();
        if (userId > 0) {
            onResponseFailed(new RemoveCollectionReqModel(), null);
        } else {
            switch (dbController.getOptions().getInt("Type")) {
                case 0:
                    if (dbResult.getStatusCode() != 10000) {
                        NetAccessResult rtn = new NetAccessResult<>(0, dbResult.getContent());
                        onResponseFailed(new CollectionListReqModel(), rtn);
                    } else {
                        // status 10000: nothing to report, just end the refresh
                        mainList.onRefreshComplete();
                    }
                    break;
                case 3:
                    onResponseFailed(new RemoveCollectionReqModel(), null);
                    break;
            }
        }
    }

    /**
     * For list failures, a NetAccessResult's content is shown as a toast and any other result is
     * only logged; both end the refresh. Removal failures show a fixed toast.
     */
    @Override
    public void onResponseFailed(RequestModel request, AccessResult rtn) {
        super.onResponseFailed(request, rtn);
        if (request instanceof CollectionListReqModel) {
            if (rtn instanceof NetAccessResult) {
                CrashLogger.showToast(this,
                        rtn.getContent().toString(),
                        false);
            } else {
                CrashLogger.log("Collection", rtn.getContent().toString());
            }
            mainList.onRefreshComplete();
        } else if (request instanceof RemoveCollectionReqModel) {
            CrashLogger.showToast(this,
                    "移除收藏列表内容失败，请重试！",
                    false);
        }
    }
}
