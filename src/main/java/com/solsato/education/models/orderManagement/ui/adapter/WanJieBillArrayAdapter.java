/*
 * List adapter for finished bills that binds each WanJieBillModel to a row and also tracks one
 * open detail dialog. getView gives every row a fresh WanJieItemClickListener. When that listener
 * opens a WanJieBillDialog it stores the dialog and the row position here, and
 * ItemDialogDismissListener clears the dialog when it closes. In between, showSelectedBill
 * refreshes the open dialog from the list.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.WanJieBillModel;
import com.solsato.education.models.orderManagement.ui.dialog.WanJieBillDialog;

import java.util.List;

/**
 * 完结单列表
 */
public class WanJieBillArrayAdapter extends ArrayAdapter<WanJieBillModel> {

	/**
	 * The list the rows are bound from; getView and showSelectedBill index into it directly.
	 */
	private List<WanJieBillModel> bills;

	public WanJieBillArrayAdapter(Context context, List<WanJieBillModel> bills) {
		super(context, R.layout.order_management_layout, bills);
		this.bills = bills;
	}
	
	/**
	 * Set by WanJieItemClickListener when a row's control layout is tapped and set back to null by
	 * ItemDialogDismissListener.
	 */
	WanJieBillDialog detailDialog;
	/**
	 * Position of the bill whose dialog was opened last; it is not checked against the list's
	 * current size.
	 */
	int selectedPosition;
	
	/**
	 * Does nothing unless a dialog is open. For example, after row 3 opened the dialog, a call
	 * here passes bills.get(3) to updateBills, and after a dismiss it is a no-op.
	 */
	public void showSelectedBill(){
		if(detailDialog != null){
			if (bills != null) {
				detailDialog.updateBills(bills.get(selectedPosition));
			}
		}
	}
	
	public List<WanJieBillModel> getBills() {
		return bills;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The listener is created on every call, so each click acts on the bill and position of
		// the latest binding.
		final CuoHeBillSimpleHolder holder;
		final WanJieBillModel bill = bills.get(position);
		
		final WanJieItemClickListener itemListener = 
				new WanJieItemClickListener(WanJieBillArrayAdapter.this, bill,position);
		// A recycled view's holder is used only when that view carries a tag; otherwise a new row
		// is inflated and its views looked up.
		if (convertView != null && convertView.getTag() != null) {
			holder = (CuoHeBillSimpleHolder) convertView.getTag();
		} else {
			holder = new CuoHeBillSimpleHolder();
			convertView = View.inflate(getContext(), R.layout.order_management_list_wan_jie_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.orderFragmentListViewItem);
			holder.billNumber = (TextView) convertView.findViewById(R.id.orderFragmentContentDanNoTxt);
			holder.totalMoney = (TextView) convertView.findViewById(R.id.orderFragmentContentTotalTxt);
			holder.yieldRate = (TextView) convertView.findViewById(R.id.orderManagementCofirmShouYiContentTxt);
			holder.investPeriod = (TextView) convertView.findViewById(R.id.orderManagementShouYiLvContentTxt);
			holder.createDate = (TextView) convertView.findViewById(R.id.orderManagementAllResultCountTxt);
			holder.confirmTotal = (TextView) convertView.findViewById(R.id.orderManagementTimeTxt);
			holder.statusText = (TextView) convertView.findViewById(R.id.orderManagementTheBillStateTxt);
			holder.actionButton = (Button) convertView.findViewById(R.id.orderManagementOnceAgain);
			holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.orderManagementControlLayout);
		}

		// Each bill field is set as text without formatting.
		holder.billNumber.setText(bill.getBillNumber());
		holder.totalMoney.setText(bill.getTotalMoney());
		holder.yieldRate.setText(bill.getCofirmTotalMoney());
		holder.investPeriod.setText(bill.getShouYi());
		holder.createDate.setText(bill.getAllSucceedResultCount());
		holder.confirmTotal.setText(bill.getPeriodOfValidity());
		
		// States 1 to 3 set both a label and a color; any other state leaves the status text as it
		// was.
		switch (bill.getBillState()) {
		case 1:
			holder.statusText.setText(R.string.orderManagementTheBillStateTxtOne);
			holder.statusText.setTextColor(Color.parseColor("#1f9ad3"));
			break;
		case 2:
			holder.statusText.setText(R.string.orderManagementTheBillStateTxtTwo);
			holder.statusText.setTextColor(Color.parseColor("#fe8463"));
			break;
		case 3:
			holder.statusText.setText(R.string.orderManagementTheBillStateTxtThree);
			holder.statusText.setTextColor(Color.parseColor("#fe8463"));
			break;
		}

		// One listener serves all three views, and WanJieItemClickListener tells them apart by
		// view id.
		holder.itemLayout.setOnClickListener(itemListener);
		holder.actionButton.setOnClickListener(itemListener);
		holder.rightLayout.setOnClickListener(itemListener);
		return convertView;
	}

}
