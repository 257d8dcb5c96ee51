/*
 * Opens an order detail screen for the notice tapped in NoticeActivity. The notice's class type
 * picks the screen: 201 leads to the detail view of the other party's order, 202 to the detail
 * view of the user's own order, and each receives order numbers as string extras.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solsato.education.R;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfMeActivity;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfTaActivity;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeActivity noticeActivity;

    NoticeItemClickListener(NoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of notices, such as any extra row the list shows beyond its
        // data, are ignored.
        if (position < noticeActivity.notices.size()) {
            NoticeModel noticeModel = noticeActivity.notices.get(position);

            Intent intent = new Intent();
            // Type 201 passes three values: the user's order number as "MyBillNum", the other
            // order number under the key from R.string.data, and the find-result id under the key
            // from R.string.orderFindResultId.
            if (noticeModel.getClassType() == 201) {
                intent.setClass(noticeActivity, OrderManagementOrderDetailOfTaActivity.class);
                intent.putExtra("MyBillNum", noticeModel.getMyOrderNum() + "");
                intent.putExtra(noticeActivity.getResources().getString(R.string.data), noticeModel.getTaOrderNum() + "");
                intent.putExtra(noticeActivity.getResources().getString(R.string.orderFindResultId), noticeModel.getOrderFindResultId() +"");
            } else if (noticeModel.getClassType() == 202) {
                intent.setClass(noticeActivity, OrderManagementOrderDetailOfMeActivity.class);
                // Type 202 needs only the user's own order number, sent as "billNumber".
                intent.putExtra("billNumber", noticeModel.getMyOrderNum() + "");
            }
            noticeActivity.startActivity(intent);
        }
    }
}
