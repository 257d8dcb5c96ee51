/*
 * A process-wide wrapper around the SDK's speech synthesizer: getInstance creates the manager, and
 * withCallback lazily creates the synthesizer and records who to notify. speak reapplies the fixed
 * voice parameters before each synthesis. Until withCallback has run, speak and stop do nothing
 * and isSpeaking reports false, while completion is reported through SpeechSynthesisListener,
 * which reads the callback field.
 */
package com.solsato.education.bases.support;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 封装科大讯飞MSC语音合成SDK
 */
public class SpeechManager {
	private Context appContext;
	private SpeechSynthesizer synthesizer;
	private static SpeechManager instance;
	
	SpeechCompletionCallback callback;
	private InitListener initListener = new SpeechInitListener(this);
	private SynthesizerListener synthesizerListener = new SpeechSynthesisListener(this);

	private SpeechManager(final Context context) {
		// Holds the application context rather than the caller's, so the singleton does not keep
		// an activity alive.
		appContext = context.getApplicationContext();
	}
	
	/**
	 * 创建SpeechManager实例，确保单例
	 * @return 尚未创建SpeechSynthesizer实例，请在调用speak()方法前调用withCallback()方法
	 */
	public static SpeechManager getInstance(final Context context) {
		if (instance == null) {
			// Only the first call's context is used; later contexts are ignored.
			instance = new SpeechManager(context);
		}
		return instance;
	}
	
	private void applyParameters() {
		//清空参数
		synthesizer.setParameter("params", null);
		//设置引擎类型
		synthesizer.setParameter("engine_type", "cloud");
		//设置发音人
		synthesizer.setParameter("voice_name", "vixf");
		//设置合成语速
		synthesizer.setParameter("speed", "50");
		//设置合成音调
		synthesizer.setParameter("pitch", "50");
		//设置合成音量
		synthesizer.setParameter("volume", "50");
		
		//设置播放器音频流类型
		synthesizer.setParameter("stream_type", "3");
	}
	
	public SpeechManager withCallback(SpeechCompletionCallback callback) {
		if (synthesizer == null) { // 延迟创建实例
			synthesizer = SpeechSynthesizer.createSynthesizer(appContext, initListener);
		}
		// Replaces any earlier callback, so only the most recent caller is notified of completion.
		this.callback = callback;
		return instance;
	}
	
	public void stop() {
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}
	}
	
	/**
	 * 朗读文字
	 * @param text
	 */
	public void speak(final String text) {
		if (synthesizer != null) {
			// 合成参数设置
			applyParameters();

			// 开始合成
			int code = synthesizer.startSpeaking(text, synthesizerListener);
			if (code != 0) {
				CrashLogger.log("MscUtil", "语音合成失败, 错误码: " + code);
			}
		}
	}
	
	public boolean isSpeaking() {
		return synthesizer != null && synthesizer.isSpeaking();
	}
}
