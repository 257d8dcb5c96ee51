/*
 * Stand-in for the iFlytek MSC speech synthesizer (a cloud text-to-speech service that can't be
 * had here). It speaks nothing: startSpeaking returns 0, and on the main looper it calls back
 * onSpeakBegin() and, after 50 ms per character (at most 10 s), onCompleted(null); isSpeaking()
 * is true in between. stopSpeaking() ends it without a callback.
 */
package com.iflytek.cloud;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
	private static final long MS_PER_CHAR = 50;
	private static final long MAX_MS = 10000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> parameters = new HashMap<String, String>();
	private boolean speaking;
	private Runnable pending;

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		if (listener != null) {
			synthesizer.handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return synthesizer;
	}

	/** "params" with a null value clears every parameter, as the app expects. */
	public boolean setParameter(String key, String value) {
		if ("params".equals(key) && value == null) {
			parameters.clear();
		} else {
			// Stored values are never read, so voice, speed or volume settings change nothing
			// here, while the real SDK applies them to synthesis.
			parameters.put(key, value);
		}
		return true;
	}

	/**
	 * Unlike the real SDK, no onBufferProgress or onSpeakProgress call ever comes between the
	 * begin and completion callbacks.
	 */
	public int startSpeaking(String text, final SynthesizerListener listener) {
		stopSpeaking();
		speaking = true;
		long duration = Math.min(MAX_MS, MS_PER_CHAR * (text == null ? 0 : text.length()));
		final Runnable finish = new Runnable() {
			@Override
			public void run() {
				speaking = false;
				pending = null;
				if (listener != null) {
					listener.onCompleted(null);
				}
			}
		};
		pending = finish;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (pending == finish && listener != null) {
					listener.onSpeakBegin();
				}
			}
		});
		handler.postDelayed(finish, duration);
		return 0;
	}

	public void stopSpeaking() {
		if (pending != null) {
			handler.removeCallbacks(pending);
			pending = null;
		}
		speaking = false;
	}

	public boolean isSpeaking() {
		return speaking;
	}
}
