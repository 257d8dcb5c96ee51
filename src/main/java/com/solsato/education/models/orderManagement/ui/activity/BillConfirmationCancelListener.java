/*
 * Click handler that only dismisses the owning bill confirmation activity's failDialog, leaving
 * the activity open and sending no broadcasts.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.view.View;

class BillConfirmationCancelListener implements View.OnClickListener {

    final OrderManagementBillConfirmationActivity activity;

    BillConfirmationCancelListener(OrderManagementBillConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.failDialog.dismiss();
    }
}
