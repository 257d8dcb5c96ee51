/*
 * Receiver for the "Ta" order detail activity that, for any action it receives, closes all dialog
 * layers and looks up this page's result inside the broadcast bill. It then either finishes the
 * page or hands the result's state back to the caller. The result id comes from the activity's own
 * launching intent, not from the broadcast.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.BillManagementModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModelNew;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillResultModel;

import java.util.List;

class OrderDetailOfTaStatusReceiver extends BroadcastReceiver {

    final OrderManagementOrderDetailOfTaActivity activity;

    OrderDetailOfTaStatusReceiver(OrderManagementOrderDetailOfTaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //关闭各个层级的dialog
        context.sendBroadcast(new Intent("com.solsato.education.ACTION_CLOSE_ALL_DIALOG"));
        BillManagementModel bill = (BillManagementModel) intent.getSerializableExtra(
                activity.getResources().getString(R.string.data));
        String resultId = activity.getIntent().getStringExtra(
                activity.getResources().getString(R.string.orderFindResultId));

        int state = -1;
        boolean hasData = false;
        // A missing bill, bill list or result id leaves hasData false, which closes the page
        // below.
        if (bill != null && bill.getCuoHeBillList() != null && resultId != null) {
            for (CuoHeBillModelNew billnew : bill.getCuoHeBillList()) {
                if (billnew == null) {
                    continue;
                }
                List<CuoHeBillResultModel> results = billnew.getList();
                if (results != null) {
                    // Takes the first result whose id equals resultId and stops both loops on that
                    // hit; with resultId "r2" and bills [[r1], [r2 with state 3]], the state
                    // becomes 3.
                    for (CuoHeBillResultModel rs : results) {
                        if (rs != null && resultId.equals(rs.getOrderFindResultId())) {
                            state = rs.getBillState();
                            hasData = true;
                            break;
                        }
                    }

                    if (hasData) {
                        break;
                    }
                }

            }
        }

        //如果在数据中找不到相应数据 则销毁本页面
        if (!hasData) {
            activity.finish();
        } else if (state != -1) { //如果找到相应数据 则把订单状态交给本页面处理
            Intent resultIntent = new Intent();
            resultIntent.putExtra(activity.getResources().getString(R.string.state), state);
            activity.setResultAndFinish(resultIntent);
        }

    }
}
