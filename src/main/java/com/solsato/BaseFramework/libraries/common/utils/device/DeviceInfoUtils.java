/*
 * Static helpers for device identity and the soft keyboard. getImei falls back to an id kept in
 * the private "DeviceInfo" preferences, so once one is stored, repeated calls return the same
 * value.
 */
package com.solsato.BaseFramework.libraries.common.utils.device;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.UUID;

/**
 * 设备信息与软键盘工具。
 */
public final class DeviceInfoUtils {

	private DeviceInfoUtils() {
	}

	/**
	 * 设备标识：IMEI；取不到时为本机生成并保存的标识，始终非空且不变。
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A missing telephony service or a refused permission throws here, and the exception
			// is handled like an empty result.
			imei = tm.getDeviceId();
		} catch (Exception e) {
			imei = null;
		}
		if (TextUtils.isEmpty(imei)) {
			SharedPreferences sp = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
			imei = sp.getString("deviceId", null);
			if (imei == null) {
				// A random UUID has 36 characters; removing its four hyphens leaves 32 hex digits,
				// and the first 15 are kept.
				imei = UUID.randomUUID().toString().replace("-", "").substring(0, 15);
				// commit writes synchronously, so the id is saved before it is returned and later
				// calls read it back.
				sp.edit().putString("deviceId", imei).commit();
			}
		}
		return imei;
	}

	/**
	 * WLAN 的 MAC 地址，取不到时为空串。
	 */
	public static String getMac(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		// Both a missing WifiManager and missing connection info end here as an empty string,
		// never null.
		return mac == null ? "" : mac;
	}

	/**
	 * 隐藏软键盘。
	 */
	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
