/*
 * Stand-in for the iFlytek MSC speech SDK (a cloud service that can't be had here): an error with
 * a code and a description. The stand-in speaks nothing and never fails, so it builds none.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
	private final int errorCode;

	public SpeechError(int errorCode, String description) {
		super(description);
		this.errorCode = errorCode;
	}

	public String getPlainDescription(boolean withCode) {
		return withCode ? getMessage() + " (" + errorCode + ")" : getMessage();
	}
}
