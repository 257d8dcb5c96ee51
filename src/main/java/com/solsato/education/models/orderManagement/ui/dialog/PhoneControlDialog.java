/*
 * Shows a dialog listing one or two phone numbers that the user can tap to place a call, plus an
 * optional row that asks the order fragment to send the user's own number. The constructor
 * registers a receiver for a close action, and dismiss unregisters it. That close action is sent
 * by the fragment after each successful response, which closes the dialog. onCreate inflates the
 * layout and hands it to initView, which fills in the numbers, hides rows and wires the rows and
 * the outer area to onClick. setAcceptData must be called before the send row is tapped, because
 * its value travels in that broadcast.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.dialog.CloseableDialog;
import com.solsato.education.models.orderManagement.ui.fragment.NOrderManagementFragment;

public class PhoneControlDialog extends CloseableDialog implements View.OnClickListener{
	/**
	 * Built together with this dialog so that its onReceive can dismiss it; the same instance is
	 * registered in the constructor and unregistered in dismiss.
	 */
	private BroadcastReceiver phoneCloseReceiver = new PhoneControlReceiver(this);
	private String firstPhone;
	private String secondPhone;
	private TextView firstTxt;
	private TextView secondTxt;
	private TextView sendTxt;
	private RelativeLayout firstLayout;
	private RelativeLayout secondLayout;
	private RelativeLayout dialogLayout;
	private RelativeLayout sendTxtLayout;
	/**
	 * Payload set by setAcceptData and sent with the send broadcast; it stays null if never set.
	 */
	private String acceptData;
	public PhoneControlDialog(Context context, String firstPhone, String secondPhone) {
		super(context);
		this.firstPhone = firstPhone;
		this.secondPhone = secondPhone;
		setCanceledOnTouchOutside(false);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.solsato.education.CLOSE_PHONE_CONTROL_DIALOG");
		// Only this app's broadcasts reach it, such as the close broadcast the order fragment sends
		// after each response.
		InternalReceivers.register(getContext(), phoneCloseReceiver, intentFilter);
	}
	
	private View initView(View view){
		firstTxt = (TextView) view.findViewById(R.id.orderManagementFirstTxt);
		secondTxt = (TextView) view.findViewById(R.id.orderManagementSecondTxt);
		sendTxt = (TextView) view.findViewById(R.id.orderManagementSendTxt);
		firstLayout = (RelativeLayout) view.findViewById(R.id.orderManagementPhoneDialogFirstLayout);
		secondLayout = (RelativeLayout) view.findViewById(R.id.orderManagementPhoneDialogSecondLayout);
		dialogLayout = (RelativeLayout) view.findViewById(R.id.orderManagementPhoneDialogLayout);
		sendTxtLayout = (RelativeLayout) view.findViewById(R.id.orderManagementSendTxtLayout);
		if (firstPhone != null){
			firstTxt.setText(firstPhone);
		}
		// The second row appears only for a non-null, non-empty number; otherwise the whole row is
		// removed from the layout, so it cannot be tapped.
		if (secondPhone != null && !"".equals(secondPhone)){
			secondTxt.setText(secondPhone);
		}else{
			secondLayout.setVisibility(View.GONE);
		}
		// Users without a registered mobile number still see the row, but it shows a notice
		// instead of their number, and onClick ignores their taps.
		if (MainApplication.hasMobilePhone()){
			sendTxt.setText("发送联系方式给对方 "+MainApplication.getUserInfo().getMobilePhone());
		}else{
			sendTxt.setText("未注册用户无法发送电话给对方");
		}
		// Identity 700101 hides the send row, and 700102 or 700103 show it; any other identity
		// keeps the visibility the layout sets.
		switch (MainApplication.getUserInfo().getUserIdentityId()) {
		case 700101:
			sendTxtLayout.setVisibility(View.GONE);
			break;
		case 700102:
		case 700103:
			sendTxtLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		sendTxt.setOnClickListener(this);
		dialogLayout.setOnClickListener(this);
		return view;
	}
	
	public void setAcceptData(String acceptData){
		this.acceptData = acceptData;
	}
	
	@Override
	public void dismiss() {
		// Pairs with the registration in the constructor; both the outer-area tap and the close
		// broadcast reach this method.
		getContext().unregisterReceiver(phoneCloseReceiver);
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The outer layout acts as the close area, since the constructor stops touches outside the
		// window from cancelling the dialog.
		case R.id.orderManagementPhoneDialogLayout:
			dismiss();
			break;
		case R.id.orderManagementPhoneDialogFirstLayout:
			// ACTION_CALL dials at once rather than opening the dialer screen; the number is
			// appended to the tel: scheme as given, with no formatting or checks.
			Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + firstPhone));
			getContext().startActivity(it);
			break;
		case R.id.orderManagementPhoneDialogSecondLayout:
			Intent it2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + secondPhone));
			getContext().startActivity(it2);
			break;
		case R.id.orderManagementSendTxt:
			// Repeats the check from initView, so taps from unregistered users do nothing; the
			// fragment registers this action and gets acceptData under the key from R.string.data.
			if (MainApplication.hasMobilePhone()){
				Intent intent = new Intent(NOrderManagementFragment.broadcastKeySendPhoneAccept);
				intent.putExtra(getContext().getString(R.string.data), acceptData);
				getContext().sendBroadcast(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating with a null parent and passing the view through initView means every view
		// lookup happens before setContentView.
		View view = View.inflate(getContext(), R.layout.order_management_phone_control_dialog_layout, null);
		view = initView(view);
		setContentView(view);
	}
}
