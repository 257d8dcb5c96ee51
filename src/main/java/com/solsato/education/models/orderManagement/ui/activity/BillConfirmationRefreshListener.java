/*
 * Click handler for the successDialog that dismisses it, finishes the activity and broadcasts a
 * main-screen refresh; unlike the go-home handler, it sends no module switch.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.content.Intent;
import android.view.View;

class BillConfirmationRefreshListener implements View.OnClickListener {

    final OrderManagementBillConfirmationActivity activity;

    BillConfirmationRefreshListener(OrderManagementBillConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
        activity.finish();
        //主页面刷新
        activity.sendBroadcast(new Intent("com.solsato.education.broadcastActionKeyRefresh"));
    }
}
