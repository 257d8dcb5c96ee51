/*
 * Handles taps on one message's row in the pending-bill dialog list, dispatching on the tapped
 * view's id. A tap on the row opens the detail activity with the message's ids, name, online flag,
 * bill number and state. The chat icon opens ChatActivity. The three buttons each send a broadcast
 * carrying the message's orderFindResultId, and the accept button also shows a toast. Context and
 * resource-based extra keys come from the adapter.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.solsato.education.R;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeNoDoBillMessage;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfTaActivity;

class CuoHeItemClickListener implements OnClickListener {
	/**
	 * Fixed at construction. Because the adapter makes a new listener on each bind, this is the
	 * message of the row the listener was attached to.
	 */
	private CuoHeNoDoBillMessage message;
	final CuoHeDialogAdapter adapter;

	public CuoHeItemClickListener(CuoHeDialogAdapter cuoHeDialogAdapter,
			CuoHeNoDoBillMessage message) {
		adapter = cuoHeDialogAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// One listener serves all five views, so the switch on id picks the action; unlisted ids
		// do nothing.
		switch (v.getId()) {
		case R.id.orderManagementDialogItemLayout:
			Intent intent1 = new Intent(adapter.getContext(),
					OrderManagementOrderDetailOfTaActivity.class);
			intent1.putExtra("to_user_id", message.getImId());
			intent1.putExtra("to_user_name", message.getDuiShouName());
			intent1.putExtra("onLine", message.isHasOnLine());
			// These extra keys come from string resources, so the receiving activity must read
			// them through the same resources, not literal names.
			intent1.putExtra(adapter.getContext().getResources().getString(R.string.data),
					message.getBillNumber());
			intent1.putExtra(
					adapter.getContext().getResources().getString(R.string.state),
					message.getSubBillState());
			intent1.putExtra(
					adapter.getContext().getResources().getString(R.string.orderFindResultId),
					message.getOrderFindResultId());
			adapter.getContext().startActivity(intent1);
			break;

		// Chat uses the literal "orderFindResultId" key, while the detail intent uses the
		// R.string.orderFindResultId resource as its key.
		case R.id.orderManagementDialogItemImIcon:
			Intent intent = new Intent(adapter.getContext(),
					ChatActivity.class);
			intent.putExtra("to_user_id", message.getImId());
			intent.putExtra("to_user_name", message.getDuiShouName());
			intent.putExtra("orderFindResultId", message.getOrderFindResultId());
			adapter.getContext().startActivity(intent);
			break;

		case R.id.orderManagementDialogItemJieShouBtn:
			Toast.makeText(adapter.context, "感谢您接受撮合系统的推荐,请等待对方应答",
					Toast.LENGTH_SHORT).show();
			Intent intent12 = new Intent(
					"com.solsato.education.broadcastActionKeyJieShou");
			intent12.putExtra(
					adapter.getContext().getResources().getString(R.string.data),
					message.getOrderFindResultId());
			adapter.getContext().sendBroadcast(intent12);
			break;

		// Reject and delete send the same payload as accept, differing only in action string and
		// without a toast.
		case R.id.orderManagementDialogItemJuJueBtn:
			Intent intent13 = new Intent(
					"com.solsato.education.broadcastActionKeyJuJue");
			intent13.putExtra(
					adapter.getContext().getResources().getString(R.string.data),
					message.getOrderFindResultId());
			adapter.getContext().sendBroadcast(intent13);
			break;

		case R.id.orderManagementDialogItemDeleteBtn:
			Intent intent14 = new Intent(
					"com.solsato.education.broadcastActionKeyShanChu");
			intent14.putExtra(
					adapter.getContext().getResources().getString(R.string.data),
					message.getOrderFindResultId());
			adapter.getContext().sendBroadcast(intent14);
			break;

		default:
			break;
		}

	}

}
