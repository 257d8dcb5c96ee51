/*
 * Opens the bill confirmation screen when the confirm button of a finished-match row is clicked,
 * passing the message's orderFindResultId. Clicks on any other view id fall through the switch and
 * do nothing.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeHasDoneBillMessage;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementBillConfirmationActivity;

/**
 * Description:错合已完成的listener.
 */
class CuoHeHasDoneClickListener implements View.OnClickListener {

    final CuoHeHasDoneAdapter adapter;
    private CuoHeHasDoneBillMessage message;

    public CuoHeHasDoneClickListener(CuoHeHasDoneAdapter adapter, CuoHeHasDoneBillMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.orderManagementDialogItemQueRenBtn:
                intent = new Intent(adapter.getContext(), OrderManagementBillConfirmationActivity.class);
                // Uses the same resource key as the bill-number extra in CuoHeBillClickListener,
                // but here it carries the order-find result id.
                intent.putExtra(adapter.getContext().getResources().getString(R.string.data),
                        message.getOrderFindResultId());
                adapter.getContext().startActivity(intent);
                break;
        }
    }

}
