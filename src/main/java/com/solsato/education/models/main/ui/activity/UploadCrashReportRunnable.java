/*
 * Runnable that calls MainActivity.uploadCrashReport, so the upload can be posted or scheduled
 * like any other task.
 */
package com.solsato.education.models.main.ui.activity;

class UploadCrashReportRunnable implements Runnable {
	final MainActivity activity;
	
	UploadCrashReportRunnable(MainActivity mainActivity){
		activity = mainActivity;
	}

	@Override
	public void run() {
		activity.uploadCrashReport();
	}

}
