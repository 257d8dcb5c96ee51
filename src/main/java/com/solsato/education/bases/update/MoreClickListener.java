/*
 * Click handler for the "more" button: it dismisses the dialog first, then calls onMoreClicked
 * only if a listener is set.
 */
package com.solsato.education.bases.update;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final VersionUpdateDialog dialog;

    MoreClickListener(VersionUpdateDialog dialog) {
        this.dialog= dialog;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onMoreClicked();
		}
	}
}
