package com.solsato.education.models.orderManagement.ui.activity;

import android.view.View;

/**
 * Click handler for the result dialog: it closes the dialog and this screen, with no broadcast.
 */
class BillConfirmationFinishListener implements View.OnClickListener {

    final OrderManagementBillConfirmationActivity activity;

    BillConfirmationFinishListener(OrderManagementBillConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts on successDialog, not failDialog, so it must only be attached to the result
        // dialog's buttons.
        activity.successDialog.dismiss();
        activity.finish();
    }
}
