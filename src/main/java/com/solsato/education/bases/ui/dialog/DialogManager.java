/*
 * Keeps at most one loading dialog: showLoading dismisses the current one and then shows a new
 * LoadingDialog whose message depends on the type, and dismissLoading closes it.
 */
package com.solsato.education.bases.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogManager {
    /** 默认"请稍候" */
	public static final int LOADING_TIP = 0;
    /** 上传中 */
	public static final int LOADING_UPDATE = 1;
    protected AlertDialog dialog;

    public void dismissLoading() {
        if (dialog != null) {
            // The reference is cleared only if the dialog was still showing; one closed elsewhere,
            // such as by the close-all broadcast, stays referenced until showLoading replaces it.
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public void showLoading(Context context, int type) {
        dismissLoading();

        switch (type) {
            case LOADING_UPDATE:
                dialog = new LoadingDialog(context, "上传中");
                break;
            case LOADING_TIP:
            // Unknown types get the same message as LOADING_TIP.
            default:
                dialog = new LoadingDialog(context, "请稍候");
                break;
        }
        dialog.show();
	}
}
