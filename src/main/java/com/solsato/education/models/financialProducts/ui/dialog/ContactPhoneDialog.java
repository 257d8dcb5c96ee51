/*
 * Non-cancelable dialog that shows a contact number in one of two modes. showCopyPhone shows the
 * plain contact block with the number as title and a copy button. showPhoneDetail shows the
 * manager block with a call line and, optionally, a chat button. Both store the number in phone,
 * which onClick uses to dial or copy. The second button's action is chosen by comparing its
 * current text with string resources, so whichever show method ran last decides what it does.
 */
package com.solsato.education.models.financialProducts.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.education.R;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;

/**
 * 功能：专属客户联系方式Dialog<br>
 */
public class ContactPhoneDialog extends AlertDialog implements View.OnClickListener {

	/**
	 * Built in the constructor and installed in onCreate, so the show methods can fill the views
	 * before the dialog is first shown.
	 */
	private View contentView;
	private TextView message, title;
	private Button secondBtn;
	private Button cancelBtn;
	private RelativeLayout callPhoneLayout;
	private LinearLayout imManager;
	private TextView managerContacts, normalContacts;
	/**
	 * Set by either show method; while it is empty or null, tapping the call line only shows a
	 * toast.
	 */
	private String phone;
	/**
	 * Kept for resources, starting activities and reaching the clipboard service.
	 */
	private Context context;
	
	public ContactPhoneDialog(Context context) {
		super(context);
		this.context = context;
		contentView = buildView();
	}
	
	private View buildView(){
		View contactView = View.inflate(getContext(), R.layout.contacts_phone_dialog_layout, null);
		title = (TextView) contactView.findViewById(R.id.contacts_title);
		callPhoneLayout = (RelativeLayout) contactView.findViewById(R.id.call_phone_layout);
		callPhoneLayout.setOnClickListener(this);
		imManager = (LinearLayout) contactView.findViewById(R.id.im_manager);
		managerContacts = (TextView) contactView.findViewById(R.id.manager_contacts);
		normalContacts = (TextView) contactView.findViewById(R.id.normal_contacts);
		secondBtn = (Button) contactView.findViewById(R.id.second_btn);
		secondBtn.setOnClickListener(this);
		cancelBtn = (Button) contactView.findViewById(R.id.cancle_btn);
		setMessageView((TextView) contactView.findViewById(R.id.orderManagementConfirmationDialogMessage));

		cancelBtn.setOnClickListener(this);
		
		// The back key and outside touches do not close the dialog; the buttons close it by
		// calling dismiss.
		setCancelable(false);//设置为不可取消
		return contactView;
	}
	
	public void setMessageView(TextView messageView) {
		this.message = messageView;
	}

	public void showCopyPhone(String phone) {
		this.phone = phone;
		// The two visibility toggles keep the modes exclusive: copy mode hides the manager block
		// and shows the plain contact block, and showPhoneDetail does the reverse.
		if(imManager.getVisibility()==View.VISIBLE){
			imManager.setVisibility(View.GONE);
		}
		if(normalContacts.getVisibility()==View.GONE){
			normalContacts.setVisibility(View.VISIBLE);
		}
		title.setText(phone);
		
		secondBtn.setVisibility(View.VISIBLE);
		// This text is what onClick matches to choose the copy action.
		secondBtn.setText(context.getResources().getString(R.string.finpro_alert_copy));
		secondBtn.setTextColor(context.getResources().getColor(R.color.financialProductsContactPhone));

	}

	public void showPhoneDetail(String title, String phone, boolean showTalking) {
		this.phone = phone;
		if(imManager.getVisibility()==View.GONE){
			imManager.setVisibility(View.VISIBLE);
		}
		if(normalContacts.getVisibility()==View.VISIBLE){
			normalContacts.setVisibility(View.GONE);
		}
		this.title.setText(title);
		managerContacts.setText("拨打电话："+phone);

		// With showTalking false the button is hidden, leaving only the call line and cancel.
		if(showTalking){
			secondBtn.setVisibility(View.VISIBLE);
			secondBtn.setTextColor(context.getResources().getColor(R.color.financialProductsContactTalking));
			secondBtn.setText(context.getResources().getString(R.string.finpro_alert_chat));
		} else {
			secondBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.call_phone_layout:
				if(!TextUtils.isEmpty(phone)){
					// The number is trimmed and opens the dialer through a tel: URI; nothing is
					// dialed without the user confirming.
					Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"+phone.trim()));  
			        context.startActivity(phoneIntent);
				}else {
					Toast.makeText(context,"未提供电话，无法呼叫",Toast.LENGTH_SHORT).show();
				}
		        break;
			case R.id.second_btn: {
				Button btn = (Button) v;
				// The action is picked by text equality with resource strings; if neither matches,
				// the dialog is just dismissed.
				if (TextUtils.equals(btn.getText(), context.getResources().getString(R.string.finpro_alert_chat))) {
					Intent intent = new Intent(context, ChatActivity.class);
					// The chat target id and name are constant values, independent of the phone
					// number shown.
					intent.putExtra("to_user_id", "123456");
					intent.putExtra("to_user_name", "小明");
					context.startActivity(intent);
				} else if (TextUtils.equals(btn.getText(), context.getResources().getString(R.string.finpro_alert_copy))) {
					ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					manager.setText(phone);
					Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
				}
				// Dismisses after either action.
				this.dismiss();
				break;
			}
			case R.id.cancle_btn:
				this.dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the view built in the constructor.
		setContentView(contentView);
	}

		
}
