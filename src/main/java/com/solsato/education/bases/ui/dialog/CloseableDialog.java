/*
 * AlertDialog that, while shown, listens for the close-all-dialogs broadcast and dismisses itself
 * when it arrives; dismiss unregisters that listener.
 */
package com.solsato.education.bases.ui.dialog;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;

/**
 * 广播自关闭对话框
 * dialog.dismiss() 会自动解绑广播
 */
public class CloseableDialog extends AlertDialog{
	private Context context;
	/**
	 * Non-null only between show and dismiss; it records whether a registration is live.
	 */
	private BroadcastReceiver closeReceiver;

	public CloseableDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override public void dismiss() {
		super.dismiss();
		// The null check skips unregistering when the dialog was never shown or was already
		// dismissed.
		if (closeReceiver != null) {
			context.unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
	}

	@Override public void show() {
		super.show();
		// The null check stops a repeated show from registering a second receiver.
		if (closeReceiver == null) {
			closeReceiver = new CloseReceiver(this);
			InternalReceivers.register(context, closeReceiver, new IntentFilter("com.solsato.education.ACTION_CLOSE_ALL_DIALOG"));
		}
	}
}
