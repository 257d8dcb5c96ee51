/*
 * Confirmation prompt shown while a download is paused, asking whether to stop for good or
 * continue. Clicks go to a single static UpdateStopListener, so the most recently set listener
 * applies to every instance, and the dialog dismisses itself after either button.
 */
package com.solsato.education.bases.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solsato.education.R;

public class UpdateStopDialog extends AlertDialog implements View.OnClickListener {

	//退出更新对话框
	private Context context;
	private View contentView;
	private Button okButton;
	private Button cancelButton;
	private static UpdateStopListener listener;

	public UpdateStopDialog(Context context) {
		super(context);
		this.context = context;
		// Inflated in the constructor so that bindViews can wire the buttons before onCreate sets
		// this view as the content.
		contentView = View.inflate(context, R.layout.versions_stop_up_dialog_layout, null);
		bindViews();
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	private void bindViews() {
		okButton = (Button) contentView.findViewById(R.id.versions_up_stop_dialog_ok);
		cancelButton = (Button) contentView.findViewById(R.id.versions_up_stop_dialog_cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public static void setListener(UpdateStopListener listener) {
		UpdateStopDialog.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.versions_up_stop_dialog_ok:
			// With no listener set, the button only closes the dialog.
			if (listener != null) {
				listener.onConfirm();
			}
			break;
		case R.id.versions_up_stop_dialog_cancel:
			if (listener != null) {
				listener.onRetry();
			}
			break;

		default:
			break;
		}
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
	}
}
