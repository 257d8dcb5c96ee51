/*
 * Shows each matching bill as a list row. getView reuses or inflates a row, caches its views in a
 * CuoHeBillViewHolder stored as the row's tag, and fills in the bill's figures, state icon,
 * pending and finished counts and new-message dot. It then attaches a fresh
 * CuoHeBillClickListener. That click listener reads the adapter's context and its listener field
 * only when a click happens, so a CuoHeActionListener set through setListener after rows are drawn
 * is still used.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModel;

import java.util.List;

public class CuoHeBillAdapter  extends ArrayAdapter<CuoHeBillModel> {
	/**
	 * Same list object that is given to the base class, which reports the row count from it, so
	 * positions passed to getView index into this list.
	 */
	private List<CuoHeBillModel> bills;
	/**
	 * Package-private so CuoHeBillClickListener can read it at click time; it is null until
	 * setListener is called, and until then the end and continue buttons do nothing.
	 */
	CuoHeActionListener listener;

	public CuoHeBillAdapter(Context context, List<CuoHeBillModel> bills) {
		super(context, R.layout.order_management_layout, bills);
		this.bills = bills;
	}

	public List<CuoHeBillModel> getBills() {
		return bills;
	}
	
	public void setListener(CuoHeActionListener listener){
		this.listener=listener;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CuoHeBillViewHolder holder = null;
		CuoHeBillModel bill = bills.get(position);
		// A new listener is built on every call so that a recycled row's views are bound to the
		// bill now at this position, not to the one the row showed before.
		CuoHeBillClickListener listener=new CuoHeBillClickListener(this,bill);
		// A row is reused only when it already carries a holder tag; otherwise a fresh row is
		// inflated, its views are looked up once and the holder is stored as its tag.
		if (convertView != null&&convertView.getTag()!=null) {
			holder = (CuoHeBillViewHolder) convertView.getTag();
		} else {
			holder = new CuoHeBillViewHolder();
			convertView = View.inflate(getContext(),R.layout.order_management_list_cuo_he_item, null);
			holder.itemLayout=(RelativeLayout)convertView.findViewById(R.id.orderFragmentListViewItem);
			holder.billNumber = (TextView) convertView.findViewById(R.id.orderFragmentContentDanNoTxt);
			holder.totalMoney = (TextView) convertView.findViewById(R.id.orderFragmentContentTotalTxt);
			holder.yieldRate = (TextView) convertView.findViewById(R.id.orderManagementShouYiLvContentTxt);
			holder.investPeriod = (TextView) convertView.findViewById(R.id.orderManagementQiXianContentTxt);
			holder.createDate = (TextView) convertView.findViewById(R.id.orderManagementCofirmShouYiContentTxt);
			holder.confirmTotal = (TextView) convertView.findViewById(R.id.orderFragmentContentConfirmationTxt);
			holder.messageImage=(ImageView)convertView.findViewById(R.id.orderFragmentContentMessageImage);
			holder.leftLayout=(RelativeLayout)convertView.findViewById(R.id.orderFragmentControlLeftLayout);
			holder.rightLayout= (RelativeLayout)convertView.findViewById(R.id.orderFragmentControlRightLayout);
			holder.leftContent=(TextView)convertView.findViewById(R.id.orderFragmentControlLeftLayoutContentTxt);
			holder.rightContent=(TextView)convertView.findViewById(R.id.orderFragmentControlRightLayoutContentTxt);
			holder.overBillButton=(Button)convertView.findViewById(R.id.orderFragmentOverTheBillBtn);
			holder.goOnButton=(Button)convertView.findViewById(R.id.orderFragmentGoOnBtn);
			holder.redDot=(ImageView)convertView.findViewById(R.id.orderFragmentRedDot);
			convertView.setTag(holder);
		}
		holder.billNumber.setText(bill.getBillNumber());
		holder.totalMoney.setText(bill.getTotalMoney());
		holder.yieldRate.setText(bill.getShouYi());
		holder.investPeriod.setText(bill.getTouZiQiXian());
		holder.createDate.setText(bill.getCreateDate());
		holder.confirmTotal.setText(bill.getCofirmTotalMoney());
		// Reset before the switch because a recycled row may still show the button from an earlier
		// state-4 bill; only state 4 makes it visible again.
		holder.goOnButton.setVisibility(View.INVISIBLE);
		// States 1 to 4 each pick a hint drawable; any other value is logged and leaves the image
		// as it was.
		switch (bill.getBillState()) {
		case 1: 
			holder.messageImage.setBackgroundResource(R.drawable.order_management_tishizi_03);	
			break;
		case 2:
			holder.messageImage.setBackgroundResource(R.drawable.order_management_tishizi_01);	
			break;
		case 3: 
			holder.messageImage.setBackgroundResource(R.drawable.order_management_tishizi_04);	
			break;
		case 4: 
			holder.messageImage.setBackgroundResource(R.drawable.order_management_tishizi_02);	
			holder.goOnButton.setVisibility(View.VISIBLE);
			break;
		default:
			CrashLogger.log("订单管理","无对应状态。");
			break;
		}
		// Null and empty lists both show " 0" in grey; otherwise the size is shown with a leading
		// space, so three pending bills give " 3" in orange.
		if (bill.getCuoHeNoDoBillList()==null||bill.getCuoHeNoDoBillList().size()==0) {
			holder.leftContent.setText(" 0");
			holder.leftContent.setTextColor(Color.parseColor("#B4B4B4"));
		}else{
			holder.leftContent.setText(" "+bill.getCuoHeNoDoBillList().size());
			holder.leftContent.setTextColor(Color.parseColor("#FE8361"));
		}
		// Same rule for the finished list, with a non-zero count shown in green.
		if (bill.getCuoHeHasDoneBillList()==null||bill.getCuoHeHasDoneBillList().size()==0) {
			holder.rightContent.setText(" 0");
			holder.rightContent.setTextColor(Color.parseColor("#B4B4B4"));
		}else{
			holder.rightContent.setText(" "+bill.getCuoHeHasDoneBillList().size());
			holder.rightContent.setTextColor(Color.parseColor("#11CEAE"));
		}
		// Both branches set visibility so a recycled row never keeps the dot from another bill.
		if (bill.isHasNewMessage()) {
			holder.redDot.setVisibility(View.VISIBLE);
		}else{
			holder.redDot.setVisibility(View.INVISIBLE);
		}
		// All five clickable parts share one listener, which tells them apart by view id; the
		// message image gets none.
		holder.itemLayout.setOnClickListener(listener);
		holder.leftLayout.setOnClickListener(listener);
		holder.rightLayout.setOnClickListener(listener);
		holder.overBillButton.setOnClickListener(listener);
		holder.goOnButton.setOnClickListener(listener);
		return convertView;
	}
}
