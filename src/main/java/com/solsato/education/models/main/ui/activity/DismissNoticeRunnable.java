/*
 * Closes MainActivity's noticeDialog; MainActionReceiver posts it 3000 ms after showing that
 * dialog.
 */
package com.solsato.education.models.main.ui.activity;

class DismissNoticeRunnable implements Runnable {
	final MainActionReceiver receiver;
	
	DismissNoticeRunnable(MainActionReceiver receiver){
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		receiver.activity.noticeDialog.dismiss();
	}

}
