/*
 * Lists the processing messages of a bill. getView takes the message at the position and reuses
 * the row's CuoHeBillMessageHolder if the view carries one as its tag; otherwise it inflates a new
 * row and looks its views up. It then writes the time, the content, the reminder, who acted and
 * the labelled bill number.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillMessageModel;

import java.util.List;

public class CuoHeBillMessageAdapter extends ArrayAdapter<CuoHeBillMessageModel> {

	private List<CuoHeBillMessageModel> messages;
	
	public CuoHeBillMessageAdapter(Context context,
			List<CuoHeBillMessageModel> messages) {
		super(context, R.layout.order_management_order_detail_of_me_layout, messages);
		this.messages=messages;
	}

	public List<CuoHeBillMessageModel> getMessages() {
		return messages;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CuoHeBillMessageHolder holder=null;
		CuoHeBillMessageModel message=messages.get(position);
		// Reuse depends on the tag; a view without one is replaced by a newly inflated row.
		if (convertView!=null&&convertView.getTag()!=null) {
			holder=(CuoHeBillMessageHolder)convertView.getTag();
		}else {
			holder=new CuoHeBillMessageHolder();
			convertView = View.inflate(getContext(),R.layout.order_management_order_detail_of_me_item, null);
			holder.workingTime=(TextView)convertView.findViewById(R.id.orderManagementOrderDetailOfMeHandelTime);
			holder.working=(TextView)convertView.findViewById(R.id.orderManagementOrderDetailOfMeItemMessage);
			holder.remindMessage=(TextView)convertView.findViewById(R.id.orderManagementOrderDetailOfMeItemRemindMessage);
			holder.userType=(TextView)convertView.findViewById(R.id.orderManagementOrderDetailOfMeItemUserStyle);
			holder.billNumber=(TextView)convertView.findViewById(R.id.orderManagementOrderDetailOfMeItemBillNumber);
			
		}
		holder.workingTime.setText(message.getWorkingTime());
		// Concatenating with an empty string forces the String form of whatever getWorking
		// returns, so a null shows as "null".
		holder.working.setText(""+message.getWorking());
		holder.remindMessage.setText(message.getRemindMessage());
		// "me" becomes 自己 and "user" becomes 对方; any other value is shown as its string form, with
		// null giving "null".
		holder.userType.setText("me".equals(message.getUserType()) ? "自己" : "user".equals(message.getUserType()) ? "对方" : ""+message.getUserType());
		// The bill number is prefixed with a label taken from resources.
		holder.billNumber.setText(getContext().getResources().getString(R.string.orderManagementOrderDetailBillNumber)+message.getBillNummber());
		
		return convertView;
	}
	
}
