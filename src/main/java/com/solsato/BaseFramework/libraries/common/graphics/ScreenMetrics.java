/*
 * Reads the screen size in pixels and the status bar height from the given context's resources.
 * Width and height come from the shared DisplayMetrics lookup, while the status bar height is
 * found by reflection and falls back to -1.
 */
package com.solsato.BaseFramework.libraries.common.graphics;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;

/**
 * 屏幕参数工具类。
 * 封装获取屏幕相关参数的方法。
 * 
 */
public class ScreenMetrics {

	/**
	 * 获取屏幕宽度。
	 *
	 * @param context 上下文对象。
	 * @return 宽度。
	 *
	 */
	public static int getWidth(Context context) {

		DisplayMetrics metrics = getDisplayMetrics2(context);

		return metrics.widthPixels;
	}


	/**
	 * 获取屏幕高度。
	 *
	 * @param context 上下文对象。
	 * @return 高度。
	 *
	 */
	public static int getHeight(Context context) {

		DisplayMetrics metrics = getDisplayMetrics2(context);

		return metrics.heightPixels;
	}


	/**
	 * 获取Status Bar高度。
	 * 反射方式获取StatusBar高度，失败时返回-1。
	 */
	public static float getStatusBarHeight(Context context){

		float result = -1;

		try {

			// Loads the platform's internal dimen resource class by name and reads its
			// status_bar_height field as a resource ID, then converts that ID to pixels with the
			// caller's resources; any failure in these steps, such as the class or field being
			// absent, is logged and leaves -1.
			final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			final Object object = clazz.newInstance();
			final String heightStr = clazz.getField("status_bar_height").get(object).toString();
			final int height = Integer.parseInt(heightStr);

			result = context.getResources().getDimensionPixelSize(height);

		} catch (Exception e) {
			CrashLogger.error(ScreenMetrics.class.getSimpleName(), Log.getStackTraceString(e));
		}

		return result;
	}


	/**
	 * 获取显示封装类。
	 * 
	 * @param context 上下文对象。
	 * @return DisplayMetrics对象。
	 * 
	 */
	private static DisplayMetrics getDisplayMetrics2(Context context){
		return context.getResources().getDisplayMetrics();
	}

}
