/*
 * Turns bill broadcasts into work for the owning NOrderManagementFragment. Some branches send
 * server requests built from the current user info and an intent extra, and others refresh or
 * reset the list or update views in place. Each branch matches one action string. The request
 * branches store their request model on a fragment list or field, then pass a CachedRequest and
 * CallbackParams to fragment.sendRequest, so replies are handled by the fragment and the given
 * cache handler. The receiver reads and writes the fragment's fields and resources directly, so it
 * relies on the fragment's adapter and views already existing.
 */
package com.solsato.education.models.orderManagement.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.orderManagement.controller.BillManagementCacheHandler;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestBillPhoneAcceptModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestCancelRedPointModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestHandleModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestJieShuCiDanAndJiXuCuoHeModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestReSendTheBill;
import com.solsato.education.models.orderManagement.network.respmodel.BillManagementModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModelNew;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillResultModel;
import com.solsato.education.models.orderManagement.network.respmodel.LastOrderInfoRespModel;
import com.solsato.education.models.conversation.network.respmodel.MsgModel;

import java.util.List;

/**
 * @des 账单管理广播接收
 */
class NOrderManagementActionReceiver extends BroadcastReceiver {
    /**
     * The fragment whose resources, fields and request methods every branch uses.
     */
    final NOrderManagementFragment fragment;
    NOrderManagementActionReceiver(NOrderManagementFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Created for every intent, but only the accept, reject and delete branch fills and sends
        // it.
        RequestHandleModel requestData = new RequestHandleModel();
        if ("com.solsato.education.broadcastActionKeyJieShou".equals(intent.getAction()) || "com.solsato.education.broadcastActionKeyJuJue".equals(intent.getAction())
                || "com.solsato.education.broadcastActionKeyShanChu".equals(intent.getAction())) {// 接受、拒绝或删除订单
            // The order id is read from the extra keyed by the fragment's R.string.data text; if
            // the extra is absent, null is set and still sent.
            String orderFindResultId = intent.getStringExtra(fragment.getString(R.string.data));
            requestData.setUserInfoId("" + MainApplication.getUserInfo().getUserInfoId());
            requestData.setOrderFindResultId(orderFindResultId);
            // Maps the action to an operation code: accept is 1, reject 2 and delete 3. The outer
            // condition ensures one case matches, so the type is always set; for example,
            // broadcastActionKeyJuJue gives type 2.
            switch (intent.getAction()) {
                case "com.solsato.education.broadcastActionKeyJieShou":
                    requestData.setType(1);
                    break;
                case "com.solsato.education.broadcastActionKeyJuJue":
                    requestData.setType(2);
                    break;
                case "com.solsato.education.broadcastActionKeyShanChu":
                    requestData.setType(3);
                    break;
            }
            requestData.setUserIdentityId("" + MainApplication.getUserInfo().getUserIdentityId());
            requestData.setMobileImei(DeviceInfoUtils.getImei(fragment.getActivity()));
            // Appended to the fragment's list before sending, so the list grows by one entry per
            // accept, reject or delete broadcast.
            fragment.reQuestHandleList.add(requestData);
            CachedRequest request = CachedRequest.create(context.getResources().getString(R.string.Url_Server) +
                    context.getResources().getString(R.string.Url_orderManagement_handleOrder), requestData);
            // The reply is parsed as BillManagementModel and passed through a new
            // BillManagementCacheHandler.
            CallbackParams callbackParams = CallbackParams.create(BillManagementModel.class, new BillManagementCacheHandler(), null);
            fragment.sendRequest(request, callbackParams);
        } else if ("com.solsato.education.broadcastActionKeyRefresh".equals(intent.getAction())) {
            UserInfo userInfo = MainApplication.getUserInfo();
            // Reloads only when there is a usable identity: both ids positive, or a positive
            // identity id plus a non-empty IMEI. With userInfoId 0, identity id 5 and no IMEI,
            // nothing happens.
            if ((userInfo.getUserInfoId() > 0 && userInfo.getUserIdentityId() > 0)
                    || (userInfo.getUserIdentityId() > 0 && !TextUtils.isEmpty(DeviceInfoUtils.getImei(fragment.getActivity())))) {
                // The flag passed to initData depends on whether the main activity currently shows
                // the order management module: false if it does, true otherwise.
                if( MainActivity.moduleIdx == MainActivity.MODULEIDX_ORDER_MANAGEMENT){
                    fragment.initData(null,false);
                }else {
                    fragment.initData(null,true);
                }
            }
        } else if ("com.solsato.education.broadcastActionReSendTheBill".equals(intent.getAction())) {// 重新下单
            // A new model replaces the previous one on each broadcast, so the fragment field holds
            // the latest re-order request.
            fragment.requestReSendTheBill = new RequestReSendTheBill();
            fragment.requestReSendTheBill.setOrderNum(intent.getStringExtra(fragment.getResources().getString(R.string.data)));
            CachedRequest request = CachedRequest.create(fragment.getString(R.string.Url_Server) +
                    fragment.getString(R.string.Url_orderManagement_reOrder), fragment.requestReSendTheBill);
            // No cache handler is passed for the re-order reply.
            CallbackParams callbackParams = CallbackParams.create(LastOrderInfoRespModel.class, null, null);
            fragment.sendRequest(request, callbackParams);
        } else if ("com.solsato.education.broadcastActionKeyLoginOutAndLogin".equals(intent.getAction())) { // 退出登录或重新登录
            // The adapter's list is cleared in place and the view notified before the no-data view
            // and notice count are rechecked. The local cache is then updated with a null request
            // through BillManagementCacheHandler.
            fragment.adapter.getBills().clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.checkNoDataView();
            fragment.displayNoticeNumber();
            fragment.sendLocalModifyCacheRequest(null, new BillManagementCacheHandler());
        } else if ("com.solsato.education.broadcastActionFinishAndGoOnTheBill".equals(intent.getAction())) {
            RequestJieShuCiDanAndJiXuCuoHeModel requestData1 = new RequestJieShuCiDanAndJiXuCuoHeModel();
            requestData1.setUserInfoId("" + MainApplication.getUserInfo().getUserInfoId());
            requestData1.setOrderNum(intent.getStringExtra(fragment.getString(R.string.data)));
            // The type here is a string taken from the R.string.state extra, unlike the integer
            // codes set in the handle branch.
            requestData1.setType(intent.getStringExtra(fragment.getString(R.string.state)));
            // Recorded on the fragment's list before sending, as in the handle branch.
            fragment.requestJieShuCiDanAndJiXuCuoHeModels.add(requestData1);
            CachedRequest request = CachedRequest.create(fragment.getResources().getString(R.string.Url_Server) +
                    fragment.getResources().getString(R.string.Url_orderManagement_handleTheBill), requestData1);
            CallbackParams callbackParams = CallbackParams.create(BillManagementModel.class, new BillManagementCacheHandler(), null);
            fragment.sendRequest(request, callbackParams);
        } else if ("com.solsato.education.broadcastActionMessageCountControl".equals(intent.getAction())) { // 消息数量
            // Shows the counter kept in MainApplication for the current user id as text; the view
            // is made visible even when the count is zero.
            fragment.orderManagementMessageTxt.setVisibility(View.VISIBLE);
            fragment.orderManagementMessageTxt.setText(MainApplication.getCounter("" + MainApplication.getUserInfo().getUserInfoId()) + "");

        } else if ("com.solsato.education.broadcastActionSendPhoneAccept".equals(intent.getAction())) {// 发送电话接受请求
            // One model is created lazily and reused across broadcasts; each send overwrites its
            // three fields.
            if (fragment.billPhoneAcceptModel == null)
                fragment.billPhoneAcceptModel = new RequestBillPhoneAcceptModel();
            fragment.billPhoneAcceptModel.setUserInfoId("" + MainApplication.getUserInfo().getUserInfoId());
            fragment.billPhoneAcceptModel.setUserIdentityId("" + MainApplication.getUserInfo().getUserIdentityId());
            fragment.billPhoneAcceptModel.setOrderFindResultId(intent.getStringExtra(fragment.getString(R.string.data)));
            CachedRequest request = CachedRequest.create(context.getResources().getString(R.string.Url_Server) +
                    context.getResources().getString(R.string.Url_orderManagement_SendPhoneAccept), fragment.billPhoneAcceptModel);
            CallbackParams callbackParams = CallbackParams.create(BillManagementModel.class, new
                    BillManagementCacheHandler(), null);
            fragment.sendRequest(request, callbackParams);
        } else if ("com.solsato.education.broadcastActionCheckMyBill".equals(intent.getAction())) {
        } else if ("com.solsato.education.broadcastActionCheckTaBill".equals(intent.getAction())) { // 清除对方账单的新消息标记
            String tabillNum = intent.getStringExtra("TaBillNum");
            String mybillNum = intent.getStringExtra("MyBillNum");
            List<CuoHeBillModelNew> list = fragment.adapter.getBills();
            // Nothing is changed or redrawn unless the list and both bill numbers are present.
            if (list != null && tabillNum != null && mybillNum != null) {
                // Finds the first own bill whose number equals MyBillNum, then the first
                // counterpart bill inside it whose number equals TaBillNum, clears its new-message
                // flag, and stops at both levels. With MyBillNum "A" and TaBillNum "B", only B
                // under A is cleared.
                for (CuoHeBillModelNew temp : list) {
                    if (mybillNum.equals(temp.getBillNumber())) {
                        List<CuoHeBillResultModel> tempList = temp.getList();
                        if (tempList != null) {
                            for (CuoHeBillResultModel temp1 : tempList) {
                                if (tabillNum.equals(temp1.getBillNumber())) {
                                    temp1.setNewMessage(false);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
                // The adapter is notified even when no bill matched.
                fragment.adapter.notifyDataSetChanged();
            }
        } else if ("com.solsato.education.broadcastActionCancelRedPoint".equals(intent.getAction())) { // 取消红点
            UserInfo userInfo = MainApplication.getUserInfo();
            RequestCancelRedPointModel cancelRedPointModel = new RequestCancelRedPointModel();
            cancelRedPointModel.setUserInfoId("" + userInfo.getUserInfoId());
            cancelRedPointModel.setOrderFindResultId(intent.getStringExtra(fragment.getString(R.string.data)));
            // Set before sendRequest so that the setting applies when this request is sent.
            fragment.setHideRequestDialog(true);
            CachedRequest request = CachedRequest.create(fragment.getString(R.string.Url_Server) +
                    fragment.getString(R.string.Url_Conversation_RedPointDisappear), cancelRedPointModel);
            // The response is parsed as MsgModel, with no cache handler.
            CallbackParams callbackParams = CallbackParams.create(MsgModel.class,
                    null, null);
            fragment.sendRequest(request, callbackParams);
        }else if("com.solsato.education.ACTION_MODIFY_LOCALCACHE".equals(intent.getAction())){
            // Runs the same local cache update as the logout branch, without clearing the adapter.
            fragment.sendLocalModifyCacheRequest(null, new BillManagementCacheHandler());
        }
    }
}
