/*
 * Handles the optional update prompt: update opens a cancellable download dialog, and ignore
 * stores the server version code as an integer, so a non-numeric code throws
 * NumberFormatException.
 */
package com.solsato.education.bases.update;

class OptionalUpdateListener implements UpdateDialogListener {

	final UpdateManager owner;

	OptionalUpdateListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onNowClicked() {
        DownloadDialog dialog = new DownloadDialog(this.owner.context);
        dialog.setDownloadUrl(this.owner.updateInfo.getUrl().trim());
        dialog.setForced(false);
        dialog.show();
	}

	@Override
	public void onMoreClicked() {
		// 记录被忽略的服务器版本号
		this.owner.store.putInt("oldVersion",
				Integer.parseInt(this.owner.updateInfo.getVersionCode()));
	}

}
