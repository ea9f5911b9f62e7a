/*
 * Shared Gson instance with default settings: null fields are left out when writing, and unknown
 * JSON keys are ignored when parsing.
 */
package com.lorlenix.sdk.utils;

import com.google.gson.Gson;

public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
