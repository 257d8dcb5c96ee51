/*
 * Performs the delayed relogin by calling ImManager.sendConversationLogin with the application
 * context taken from its ReLoginDelayTask.
 */
package com.solsato.education.models.conversation.im;

class ReLoginRunnable implements Runnable {
	final ReLoginDelayTask delayTask;

	ReLoginRunnable(ReLoginDelayTask delayTask) {
		this.delayTask = delayTask;
	}

	@Override
	public void run() {
		ImManager.getInstance(delayTask.context.getApplicationContext()).sendConversationLogin();
	}
}
