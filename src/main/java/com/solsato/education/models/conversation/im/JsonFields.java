/*
 * Reads values from an org.json JSONObject without throwing: a missing key is caught and treated
 * as absent, and a default then applies.
 */
package com.solsato.education.models.conversation.im;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFields {

	public static Long getLong(JSONObject json, String key,
			final Long defaultValue) {
		Object value = null;
		try {
			value = json.get(key);
		} catch (JSONException e) {
			// missing key: value stays null
		}

		// Missing key with a non-null default returns that default, and with no default returns 0.
		// A present value is parsed from its string form, e.g. "123" gives 123, while one that
		// does not parse, like "abc", gives 0.
		Long result = value == null && defaultValue != null ? defaultValue
				: null;
		if (result == null && value != null) {
			try {

				result = Long.valueOf(value.toString());
			} catch (Exception e) {
				result = 0L;
			}
		} else if (result == null) {
			// neither a value nor a default
			result = 0L;
		}

		return result;
	}

	public static String getString(JSONObject json, String key) {
		return getStringOrDefault(json, key, null);
	}

	public static String getStringOrDefault(JSONObject json, String key,
			final String defaultValue) {
		Object value = null;
		try {
			value = json.get(key);
		} catch (JSONException e) {
			// missing key: value stays null
		}

		// A present value is returned through toString, so the number 5 gives "5"; a missing key
		// returns the default, which getString passes as null.
		String result = value == null && defaultValue != null ? defaultValue
				: null;
		if (result == null && value != null) {
			result = value.toString();
		}

		return result;
	}

}
