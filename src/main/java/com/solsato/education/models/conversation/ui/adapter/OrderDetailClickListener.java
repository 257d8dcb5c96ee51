/*
 * Opens the other party's order detail screen for the order-detail message at a fixed position in
 * MessageAdapter's list.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfTaActivity;

/**
 * 约见面查看按钮监听
 */
class OrderDetailClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    OrderDetailClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Three extras go out: the user's order number under MyBillNum, the other party's under
        // the key from R.string.data, and orderFindResultId as a String under the key from
        // R.string.orderFindResultId.
        Intent intent = new Intent();
        intent.setClass(adapter.context,OrderManagementOrderDetailOfTaActivity.class);
        intent.putExtra("MyBillNum", adapter.messages.get(position).getMyOrderNum());
        intent.putExtra(adapter.context.getResources().getString(R.string.data), adapter.messages.get(position).getTaOrderNum());
        intent.putExtra(adapter.context.getResources().getString(R.string.orderFindResultId), adapter.messages.get(position).getOrderFindResultId()+"");
        adapter.context.startActivity(intent);

    }
}
