package com.solsato.education.models.orderManagement.ui.activity;

import android.view.View;

/**
 * Click handler that only dismisses the activity's confirm dialog. The activity stays open, so the
 * user returns to the bill confirmation screen.
 */
class BillConfirmationDismissListener implements View.OnClickListener {

    final OrderManagementBillConfirmationActivity activity;

    BillConfirmationDismissListener(OrderManagementBillConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assumes failDialog has been created before this listener can fire.
        activity.failDialog.dismiss();
    }
}
