/*
 * Per-row click handler for the finished-bill list that acts on the bill and position captured
 * when the row was bound. Depending on the view id it opens the detail activity, broadcasts a
 * resend request, or opens the detail dialog.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.WanJieBillModel;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfMeActivity;
import com.solsato.education.models.orderManagement.ui.dialog.WanJieBillDialog;

class WanJieItemClickListener implements OnClickListener {
	/**
	 * Shared with the adapter: the control-layout case writes the adapter's selectedPosition and
	 * detailDialog fields.
	 */
	final WanJieBillArrayAdapter adapter;
    private WanJieBillModel bill;
    private int position;
    public WanJieItemClickListener(WanJieBillArrayAdapter adapter, WanJieBillModel bill, int position) {
    	this.adapter = adapter;
        this.bill = bill;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch(v.getId()){
        case R.id.orderFragmentListViewItem:
            // The detail activity gets only the bill number, under the R.string.data key.
            intent = new Intent(adapter.getContext(), OrderManagementOrderDetailOfMeActivity.class);
            intent.putExtra(adapter.getContext().getResources().getString(R.string.data), bill.getBillNumber());
            adapter.getContext().startActivity(intent);
            break;
        case R.id.orderManagementOnceAgain:
            // The same broadcast action that GroupClickListener sends for a resend, with the bill
            // number under the R.string.data key.
            intent = new Intent("com.solsato.education.broadcastActionReSendTheBill");
            intent.putExtra(adapter.getContext().getResources().getString(R.string.data), bill.getBillNumber());
            adapter.getContext().sendBroadcast(intent);
            break;
        case R.id.orderManagementControlLayout:
        	// The position is stored first so showSelectedBill reads the matching bill. The
        	// dismiss listener is attached after show and will set detailDialog back to null.
        	adapter.selectedPosition = position;
        	adapter.detailDialog = new WanJieBillDialog(adapter.getContext(), bill);
        	adapter.detailDialog.show();
        	adapter.detailDialog.setOnDismissListener(new ItemDialogDismissListener(WanJieItemClickListener.this));
            break;
        default:
            break;
        }
    }
}
