/*
 * Receives bill broadcasts for OrderManagementFragment. Accept, reject and delete each send a
 * handle-order request with codes 1, 2 and 3, and each reply is parsed as BillDataModel through a
 * new BillCacheHandler. The two refresh actions reload network data, re-order sends a request with
 * no cache handler, and logout empties both bill adapters and updates the local cache. The
 * receiver reads and writes the fragment's fields directly, and the logout branch changes a flag
 * that later refresh broadcasts read.
 */
package com.solsato.education.models.orderManagement.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.orderManagement.controller.BillCacheHandler;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestHandleModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestReSendTheBill;
import com.solsato.education.models.orderManagement.network.respmodel.BillDataModel;
import com.solsato.education.models.orderManagement.network.respmodel.LastOrderInfoRespModel;

/**
 * @des 账单管理广播接收
 */
class OrderManagementActionReceiver extends BroadcastReceiver {
    /**
     * The fragment whose resources, fields and request methods every branch uses.
     */
    final OrderManagementFragment fragment;

    OrderManagementActionReceiver(OrderManagementFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Created for every intent, but only the accept, reject and delete branches fill and send
        // it.
        RequestHandleModel requestData = new RequestHandleModel();
        // The accept, reject and delete branches differ only in the type code: 1, 2 or 3.
        if ("com.solsato.education.broadcastActionKeyJieShou".equals(intent.getAction())) {// 接受
            // If the extra keyed by R.string.data is absent, the order id is null and is still
            // sent.
            String orderFindResultId = intent.getStringExtra(fragment.getString(R.string.data));
            requestData.setUserInfoId("" + MainApplication.getUserInfo().getUserInfoId());
            requestData.setOrderFindResultId(orderFindResultId);
            requestData.setType(1);
            requestData.setUserIdentityId("" + MainApplication.getUserInfo().getUserIdentityId());
            requestData.setMobileImei(DeviceInfoUtils.getImei(fragment.getActivity()));
            // Appended to the fragment's list before sending, so the list gains one entry per
            // handled broadcast.
            fragment.reQuestHandleList.add(requestData);
            CachedRequest request = CachedRequest.create(context.getResources().getString(R.string.Url_Server) +
                    context.getResources().getString(R.string.Url_orderManagement_handleOrder), requestData);
            // The reply is parsed as BillDataModel and passed through a new BillCacheHandler.
            CallbackParams callbackParams = CallbackParams.create(BillDataModel.class, new BillCacheHandler(), null);
            fragment.sendRequest(request, callbackParams);

        } else if ("com.solsato.education.broadcastActionKeyJuJue".equals(intent.getAction())) {// 拒绝
            String orderFindResultId = intent.getStringExtra(fragment.getString(R.string.data));
            requestData.setUserInfoId("" + MainApplication.getUserInfo().getUserInfoId());
            requestData.setOrderFindResultId(orderFindResultId);
            // Type 2 marks a reject.
            requestData.setType(2);
            requestData.setUserIdentityId("" + MainApplication.getUserInfo().getUserIdentityId());
            requestData.setMobileImei(DeviceInfoUtils.getImei(fragment.getActivity()));
            fragment.reQuestHandleList.add(requestData);
            CachedRequest request = CachedRequest.create(context.getResources().getString(R.string.Url_Server) +
                    context.getResources().getString(R.string.Url_orderManagement_handleOrder), requestData);
            CallbackParams callbackParams = CallbackParams.create(BillDataModel.class, new BillCacheHandler(), null);
            fragment.sendRequest(request, callbackParams);
        } else if ("com.solsato.education.broadcastActionKeyShanChu".equals(intent.getAction())) { // 删除
            String orderFindResultId = intent.getStringExtra(fragment.getString(R.string.data));
            requestData.setUserInfoId("" + MainApplication.getUserInfo().getUserInfoId());
            requestData.setOrderFindResultId(orderFindResultId);
            // Type 3 marks a delete.
            requestData.setType(3);
            requestData.setUserIdentityId("" + MainApplication.getUserInfo().getUserIdentityId());
            requestData.setMobileImei(DeviceInfoUtils.getImei(fragment.getActivity()));
            fragment.reQuestHandleList.add(requestData);
            CachedRequest request = CachedRequest.create(context.getResources().getString(R.string.Url_Server) +
                    context.getResources().getString(R.string.Url_orderManagement_handleOrder), requestData);
            CallbackParams callbackParams = CallbackParams.create(BillDataModel.class, new BillCacheHandler(), null);
            fragment.sendRequest(request, callbackParams);
        } else if ("com.solsato.education.broadcastActionKeyRefresh".equals(intent.getAction())) {
            // Whether the dialog is hidden follows cancelDialogShow. After a logout broadcast has
            // set it to true, the next refresh runs with the dialog hidden.
            fragment.setHideRequestDialog(fragment.cancelDialogShow);
            fragment.checkNetData();
        } else if ("com.solsato.education.broadcastActionKeyRefreshAndCheckCuoHePosition".equals(intent.getAction())) {
            // checkStatic(false) runs before checkNetData, so that state is already set when the
            // data load starts.
            fragment.checkStatic(false);
            fragment.checkNetData();
        } else if ("com.solsato.education.broadcastActionReSendTheBill".equals(intent.getAction())) {// 重新下单
            // A new model replaces the previous one on each broadcast.
            fragment.requestReSendTheBill = new RequestReSendTheBill();
            fragment.requestReSendTheBill.setOrderNum(intent.getStringExtra(fragment.getResources().getString(R.string.data)));
            CachedRequest request = CachedRequest.create(fragment.getString(R.string.Url_Server) +
                    fragment.getString(R.string.Url_orderManagement_reOrder), fragment.requestReSendTheBill);
            // No cache handler is passed for the re-order reply.
            CallbackParams callbackParams = CallbackParams.create(LastOrderInfoRespModel.class, null, null);
            fragment.sendRequest(request, callbackParams);
        } else if ("com.solsato.education.broadcastActionKeyLoginOutAndLogin".equals(intent.getAction())) { // 退出登录或重新登录
            // Both lists are cleared in place before either adapter is notified, so neither view
            // redraws stale bills.
            fragment.cuoHeBillArrayAdapter.getBillList().clear();
            fragment.wanJieBillArrayAdapter.getFinishedBillList().clear();
            fragment.cuoHeBillArrayAdapter.notifyDataSetChanged();
            fragment.wanJieBillArrayAdapter.notifyDataSetChanged();
            // Later refresh broadcasts read this flag when they set the dialog state.
            fragment.cancelDialogShow = true;
            // Updates the local cache with a null request through a new BillCacheHandler.
            fragment.sendLocalModifyCacheRequest(null, new BillCacheHandler());
        }
    }
}
