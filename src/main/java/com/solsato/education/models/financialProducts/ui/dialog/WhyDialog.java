/*
 * Dialog with a title, a message and a close button. Its text views are exposed through getters so
 * callers can fill them in, and tapping the close button dismisses it. Unlike the other dialogs
 * here it never calls setCancelable(false), so the default cancel behaviour applies.
 */
package com.solsato.education.models.financialProducts.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsato.education.R;

/**
 * 功能：带标题和关闭按钮的说明对话框
 */
public class WhyDialog extends AlertDialog implements View.OnClickListener {

	private View contentView;
	private TextView title, message;
	private ImageButton closeBtn;
	
	public WhyDialog(Context context) {
		super(context);
		// Building the view here makes the getters return live views right after construction,
		// before the dialog is shown.
		contentView = buildView();
	}
	
	private View buildView(){
		View contactView = View.inflate(getContext(), R.layout.order_management_confirmation_why_dialog_layout, null);
		setTitleView((TextView) contactView.findViewById(R.id.orderManagementConfirmationDialogTitle));
		closeBtn = (ImageButton) contactView.findViewById(R.id.orderManagementConfirmationDialogTitleCloseBtn);
		
		setMessageView((TextView) contactView.findViewById(R.id.orderManagementConfirmationDialogMessage));

		closeBtn.setOnClickListener(this);
		
		return contactView;
	}

	/**
	 * Callers set the title text through this view; it is non-null once the constructor has run.
	 */
	public TextView getTitleView() {
		return title;
	}
	
	public void setTitleView(TextView titleView) {
		this.title = titleView;
	}
	
	public TextView getMessageView() {
		return message;
	}

	public void setMessageView(TextView messageView) {
		this.message = messageView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.orderManagementConfirmationDialogTitleCloseBtn:
			this.dismiss();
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
