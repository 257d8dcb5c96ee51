/*
 * Handles clicks on several views of a bill group row in CuoHeBillAdapter2, choosing the action by
 * view id and using the bill given at construction. Depending on the view it opens a dialog,
 * starts the order detail activity with the bill's state, or sends a broadcast carrying the bill
 * number. Intents and dialogs use the host adapter's context.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModelNew;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfMeActivity;
import com.solsato.education.models.orderManagement.ui.dialog.FullOrderDialog;
import com.solsato.education.models.orderManagement.ui.dialog.PauseRemindDialog;

class GroupClickListener implements OnClickListener {
	private CuoHeBillModelNew bill;
	/**
	 * Only its context field is used, for dialogs, activity starts and broadcasts.
	 */
	final CuoHeBillAdapter2 host;

	public GroupClickListener(CuoHeBillAdapter2 host, CuoHeBillModelNew bill) {
		this.host = host;
		this.bill = bill;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// The top line view always opens the full-order dialog, whatever the bill's state.
		case R.id.orderManagementGroupBillTopLineLayout:
			new FullOrderDialog(host.context).show();
			break;
		case R.id.orderManagementGroupTitleLayout:
			// The detail activity receives four extras under these literal keys, so the code that
			// reads them must use the same strings.
			intent = new Intent(host.context, OrderManagementOrderDetailOfMeActivity.class);
			intent.putExtra("billNumber", bill.getBillNumber());
			intent.putExtra("billState", bill.getBillState());
			intent.putExtra("getContinueMatchButton", bill.getContinueMatchButton());
			intent.putExtra("continueMatchButtonEnable", bill.isContinueMatchButtonEnable());
			host.context.startActivity(intent);
			break;
		case R.id.orderManagementGroupSendAgainTake:// 重新出单
			// The resend broadcast carries only the bill number, under the R.string.data key.
			intent = new Intent("com.solsato.education.broadcastActionReSendTheBill");
			intent.putExtra(host.context.getString(R.string.data), bill.getBillNumber());
			host.context.sendBroadcast(intent);
			break;
		case R.id.orderManagementGroupGoOnTake:// 继续撮合
			// Nothing happens unless the bill has a continue-match button and that button is
			// enabled; the broadcast then adds state "2".
			if (bill.getContinueMatchButton() && bill.isContinueMatchButtonEnable()) {
				intent = new Intent("com.solsato.education.broadcastActionFinishAndGoOnTheBill");
				intent.putExtra(host.context.getString(R.string.data), bill.getBillNumber());
				intent.putExtra(host.context.getString(R.string.state), "2");
				host.context.sendBroadcast(intent);
			}
			break;
		case R.id.orderManagementBillStateLayout:
			// Only a bill in state 2 opens the pause reminder; any other state ignores the click.
			if (bill.getBillState() == 2) {
				new PauseRemindDialog(host.context).show();
			}
			break;
		}
	}

}
