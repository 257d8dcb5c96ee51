/*
 * Click handler for the "now" button. When a stored server version differs numerically from
 * UpdateManager.latestVersion, it deletes any downloaded APK file, then dismisses the dialog and
 * notifies the listener.
 */
package com.solsato.education.bases.update;

import android.text.TextUtils;
import android.view.View;

import com.solsato.education.bases.update.prefs.PreferenceHelper;

import java.io.File;

class NowClickListener implements View.OnClickListener {
    final VersionUpdateDialog dialog;

    NowClickListener(VersionUpdateDialog dialog) {
        this.dialog= dialog;
    }

	@Override
	public void onClick(View v) {
		String serverVersion = PreferenceHelper.getInstance().getString("ApkUpdate_ServerVersion");
		if ( !TextUtils.isEmpty(serverVersion)) {
			// Both strings must parse as integers, otherwise NumberFormatException is thrown; for
			// example, stored 12 against latest 13 deletes the file, while equal values keep it.
			if (Integer.parseInt(serverVersion)!=Integer.parseInt(UpdateManager.latestVersion)) {
				File apkFile = new File(UpdateManager.updateDir + UpdateManager.apkFileName);
				if (apkFile.exists()) {
					apkFile.delete();
				}
			}
		}
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onNowClicked();
		}
	}
}
