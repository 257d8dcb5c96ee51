/*
 * Receives playback events from the synthesizer started by SpeechManager.speak, logging begin,
 * pause, resume and completion, and on completion notifies the manager's current callback whether
 * or not an error occurred.
 */
package com.solsato.education.bases.support;

import android.os.Bundle;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class SpeechSynthesisListener implements SynthesizerListener {
	final SpeechManager speechManager;
	
	SpeechSynthesisListener(final SpeechManager speechManager) {
		this.speechManager = speechManager;
	}
	
	@Override
	public void onSpeakPaused() {
		CrashLogger.log("MscUtil", "暂停播放");
	}

	@Override
	public void onSpeakResumed() {
		CrashLogger.log("MscUtil", "继续播放");		
	}

	/**
	 * Progress, buffer and event notifications are ignored.
	 */
	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error != null) {
			CrashLogger.log("MscUtil", error.getPlainDescription(true));
		} else {
			CrashLogger.log("MscUtil", "播放完成");
		}
		
		// The callback is read at completion time, so one set by withCallback during playback is
		// the one notified.
		if (speechManager.callback != null) {
			speechManager.callback.onPlaybackFinished(); // 通过回调通知朗读完成
		}
	}

	@Override
	public void onSpeakBegin() {
		CrashLogger.log("MscUtil", "开始播放");
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos,	String info) {
		
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		
	}
}
