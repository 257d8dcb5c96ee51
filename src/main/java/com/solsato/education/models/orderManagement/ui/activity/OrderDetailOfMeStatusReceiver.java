/*
 * Receiver for the "me" order detail activity that first broadcasts a request to close every
 * dialog layer, then acts on two actions. A status update re-requests the bill detail and repaints
 * the state icon and buttons from the bill list in the broadcast. A resend success closes the
 * page. Any other action only triggers the close-all broadcast.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.BillManagementModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModelNew;

class OrderDetailOfMeStatusReceiver extends BroadcastReceiver {

    final OrderManagementOrderDetailOfMeActivity activity;

    OrderDetailOfMeStatusReceiver(OrderManagementOrderDetailOfMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //关闭各个层级的dialog
        context.sendBroadcast(new Intent("com.solsato.education.ACTION_CLOSE_ALL_DIALOG"));

        if ("com.solsato.education.ACTION_UPDATE_STATUS".equals(intent.getAction())) {

            //重新访问详情接口
            activity.requestBillDetail();

            // The detail request has already been issued by this point, so it runs even when this
            // extra is missing or has no bill list.
            BillManagementModel bill = (BillManagementModel) intent.getSerializableExtra(
                    activity.getResources().getString(R.string.data));
            if (bill == null || bill.getCuoHeBillList() == null) {
                return;
            }
            // There is no break, so every entry whose bill number equals the activity's applies
            // its state; with duplicates, the last match is what stays on screen.
            for (CuoHeBillModelNew billnew : bill.getCuoHeBillList()) {
                if (billnew != null && billnew.getBillNumber() != null
                        && billnew.getBillNumber().equals(activity.billNumber)) {
                    int state = billnew.getBillState();
                    activity.updateStateIcon(state);
                    activity.updateButtons(state, billnew.getContinueMatchButton(),billnew.isContinueMatchButtonEnable());
                }
            }
        } else if ("com.solsato.education.ACTION_RESEND_BILL_SUCCEED".equals(intent.getAction())) { //重新发单成功 关闭本页面
            activity.finish();
        }

    }
}
