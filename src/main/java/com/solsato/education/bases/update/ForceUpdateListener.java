/*
 * Handles the forced update prompt: update opens a non-cancellable download dialog for the server
 * URL, and the other button quits the process.
 */
package com.solsato.education.bases.update;

class ForceUpdateListener implements UpdateDialogListener {

	final UpdateManager owner;

	ForceUpdateListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onNowClicked() {
        DownloadDialog dialog = new DownloadDialog(this.owner.context);
        dialog.setDownloadUrl(this.owner.updateInfo.getUrl().trim());
        dialog.setForced(true);
        dialog.show();
	}

	@Override
	public void onMoreClicked() {
		System.exit(0);
	}
}
