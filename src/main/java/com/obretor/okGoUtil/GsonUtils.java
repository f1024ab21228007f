/*
 * Wraps one shared Gson instance. getListFromJSON builds a parameterised List type, so elements
 * are real T objects and not maps after erasure.
 */
package com.obretor.okGoUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson helpers: one object from a JSON object string, a list from a JSON array string.
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so a single static one serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> getListFromJSON(Class<T> clazz, String json) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
