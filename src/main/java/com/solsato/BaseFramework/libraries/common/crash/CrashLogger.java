/*
 * Static wrapper over Android's Log and Toast. The tag and message methods write straight to
 * logcat at a fixed level. The context overloads hand the text to one shared main-looper Handler,
 * which builds and shows the toast later.
 */
package com.solsato.BaseFramework.libraries.common.crash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志与提示工具。
 * 日志写入 logcat；提示在主线程中以 Toast 显示。
 */
public final class CrashLogger {

	/**
	 * Created on the main looper when the class loads, so a toast posted from any thread runs on
	 * the UI thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private CrashLogger() {
	}

	public static void log(String tag, String msg) {
		// String.valueOf turns a null message into the text "null" instead of passing null to Log.
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void logDebug(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		info(tag, msg);
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}

	/**
	 * 与 showToast 相同：显示提示。
	 */
	public static void log(Context context, String msg, boolean longDuration) {
		// Despite the name, this writes nothing to logcat; it only posts a toast.
		showToast(context, msg, longDuration);
	}

	/**
	 * 在主线程中显示提示。
	 *
	 * @param longDuration true 为长时间显示
	 */
	public static void showToast(final Context context, final String msg, final boolean longDuration) {
		// Posting returns at once, even when the caller is already on the main thread; the toast
		// appears only when the main thread reaches this task.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}
}
