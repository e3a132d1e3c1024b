package com.netease.avg.a13.util;

import com.google.gson.Gson;

/**
 * JSON to bean.
 */
public class JsonUtil {
    private static final Gson sGson = new Gson();

    /**
     * The bean read from the JSON text, or null when the text is empty or not of that shape.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        if (json == null || json.length() == 0 || clazz == null) {
            return null;
        }
        try {
            return sGson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
