/*
 * Click handler for the failDialog that dismisses it, finishes the bill confirmation activity and
 * then sends three broadcasts: switch the main screen to its home module, refresh it, and close
 * every open dialog layer.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.content.Intent;
import android.view.View;

import com.solsato.education.R;
import com.solsato.education.models.main.ui.activity.MainActivity;

class BillConfirmationGoHomeListener implements View.OnClickListener {

    final OrderManagementBillConfirmationActivity activity;

    BillConfirmationGoHomeListener(OrderManagementBillConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules the activity's teardown, so the broadcasts below still go out
        // through its context.
        activity.failDialog.dismiss();
        activity.finish();

        //返回主页面
        Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
        intent.putExtra(activity.getString(R.string.data), MainActivity.MODULEIDX_HOME);
        activity.sendBroadcast(intent);

        //主页面刷新
        activity.sendBroadcast(new Intent("com.solsato.education.broadcastActionKeyRefresh"));

        //关闭各个层级的dialog
        activity.sendBroadcast(new Intent("com.solsato.education.ACTION_CLOSE_ALL_DIALOG"));
    }
}
