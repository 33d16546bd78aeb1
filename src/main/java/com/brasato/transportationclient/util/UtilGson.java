/*
 * Wraps one shared Gson instance. fromJson returns null for null input or malformed JSON instead
 * of throwing, so its results need a null check.
 */
package com.brasato.transportationclient.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson 工具: 解析失败返回 null
 */
public class UtilGson {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
