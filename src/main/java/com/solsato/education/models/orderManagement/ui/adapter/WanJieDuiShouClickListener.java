/*
 * Handles clicks in a WanJieDuiShouBillAdapter row by view id. The row opens the counterparty's
 * order detail, the chat icon opens a chat with that counterparty, and the confirm button opens
 * the bill confirmation screen. Each path builds an intent from the adapter's context and the
 * bound message, then starts the activity. Other ids do nothing.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solsato.education.R;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;
import com.solsato.education.models.orderManagement.network.respmodel.WanJieDuiShouBillMessage;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementBillConfirmationActivity;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfTaActivity;

/**
 * Description:WanJieDuiShouBillAdapter click listener.
 */
class WanJieDuiShouClickListener implements View.OnClickListener {

    final WanJieDuiShouBillAdapter adapter;
    private WanJieDuiShouBillMessage message;

    public WanJieDuiShouClickListener(WanJieDuiShouBillAdapter adapter, WanJieDuiShouBillMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.orderManagementDialogItemLayout:
                intent = new Intent(adapter.getContext(), OrderManagementOrderDetailOfTaActivity.class);
                intent.putExtra(adapter.getContext().getResources().getString(R.string.data), message.getBillNumber());
                // The state is shifted by 6 before it is sent, so bill state 1 arrives as 7 and
                // state 3 arrives as 9.
                intent.putExtra(adapter.getContext().getResources().getString(R.string.state), message.getBillState() + 6);
                intent.putExtra(adapter.getContext().getResources().getString(R.string.orderFindResultId), message.getOrderFindResultId());
                adapter.getContext().startActivity(intent);
                break;
            case R.id.orderManagementDialogItemImIcon:

                intent = new Intent(adapter.getContext(), ChatActivity.class);
                // These keys are literal strings rather than resources, so the receiving activity
                // has to read exactly these names.
                intent.putExtra("to_user_id", message.getImId());
                intent.putExtra("to_user_name", message.getDuiShouName());
                intent.putExtra("orderFindResultId", message.getOrderFindResultId());
                adapter.getContext().startActivity(intent);
                break;
            case R.id.orderManagementDialogItemQueRenBtn:
                intent = new Intent(adapter.getContext(), OrderManagementBillConfirmationActivity.class);
                // Same key and value as the confirm path in CuoHeHasDoneClickListener.
                intent.putExtra(adapter.getContext().getResources().getString(R.string.data), message.getOrderFindResultId());
                adapter.getContext().startActivity(intent);
                break;
        }
    }
}
