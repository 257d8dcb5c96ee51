/*
 * Acts on the stop-download prompt: confirm closes the download dialog and keeps the loop halted,
 * while retry re-enables the loop and starts a fresh download thread.
 */
package com.solsato.education.bases.update;

class DownloadControlListener implements UpdateStopListener {
	
	final DownloadDialog dialog;

	DownloadControlListener(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		// 关闭当前对话框，取消下载
        dialog.dismiss();
        dialog.keepDownloading = false;
	}

	@Override
	public void onRetry() {
		// 继续下载
        dialog.keepDownloading = true;
        dialog.downloadThread = new DownloadThread(dialog);
        dialog.downloadThread.start();
	}

}
