package com.solsato.education.bases.support;

/**
 * 监听语音合成完成后的回调接口
 */
public interface SpeechCompletionCallback {
	/** 播放完成 */
	void onPlaybackFinished();
}
