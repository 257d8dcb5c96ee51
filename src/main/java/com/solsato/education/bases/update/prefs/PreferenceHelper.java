/*
 * Lazily created singleton around one SharedPreferences file. init must run before any get or put,
 * because those use the preferences and editor set there.
 */
package com.solsato.education.bases.update.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private static PreferenceHelper instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    public void init(Context context, String preferenceFileName) {
        preferences = context.getSharedPreferences(preferenceFileName, context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        // commit writes synchronously, and each put commits on its own.
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
