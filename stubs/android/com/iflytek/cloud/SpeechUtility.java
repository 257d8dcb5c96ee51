/*
 * Stand-in for the iFlytek MSC speech SDK (a cloud service that can't be had here): the SDK entry
 * that takes the app id. The stand-in speaks nothing; it only keeps the parameters.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	private static SpeechUtility utility;

	private final String params;

	private SpeechUtility(String params) {
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(params);
		return utility;
	}
}
