/*
 * Classifies the device's active network connection as a short label string, read from
 * ConnectivityManager.
 */
package com.solsato.BaseFramework.libraries.common.a.jsonnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Description：网络状态工具
 */
public class NetworkUtils {

    public static String getNetworkType(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                int type = info.getType();
                // On mobile networks the label comes from the extra info. cmwap, uniwap and 3gwap
                // match ignoring case, while ctwap matches as a case-sensitive substring, so
                // "CTWAP" falls through to "net". Any other or missing extra info also gives
                // "net".
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    String extra = info.getExtraInfo();
                    if (extra != null && extra.equalsIgnoreCase("cmwap")) {
                        return "cmwap";
                    } else if (extra != null && extra.equalsIgnoreCase("uniwap")) {
                        return "uniwap";
                    } else if (extra != null && extra.equalsIgnoreCase("3gwap")) {
                        return "3gwap";
                    } else if (extra != null && extra.contains("ctwap")) {
                        return "ctwap";
                    } else {
                        return "net";
                    }
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    return "wifi";
                }
            }
        }
        // No connectivity service, no active or available network, or a type other than mobile or
        // Wi-Fi gives "unknown".
        return "unknown";
    }
}
