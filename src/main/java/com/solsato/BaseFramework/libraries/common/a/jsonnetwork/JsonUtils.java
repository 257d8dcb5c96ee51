/*
 * Serializes and parses JSON through one shared Gson instance, so every caller gets the same
 * default Gson settings.
 */
package com.solsato.BaseFramework.libraries.common.a.jsonnetwork;

import com.google.gson.Gson;

/**
 * Description：json解析工具
 */
public class JsonUtils {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
