/*
 * Receives the speech SDK's initialisation result and only logs it, adding a second failure entry
 * when the code is non-zero.
 */
package com.solsato.education.bases.support;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
	final SpeechManager speechManager;
	
	SpeechInitListener(final SpeechManager speechManager) {
		this.speechManager = speechManager;
	}

	@Override
	public void onInit(int code) {
		CrashLogger.log("MscUtil", "InitListener init() code = " + code);
		if (code != 0) {
			CrashLogger.log("MscUtil", "初始化失败, 错误码: " + code);
		}
	}
}
