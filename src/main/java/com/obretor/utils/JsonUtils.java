/*
 * Turns a JSON array text into a typed list by parsing it into a tree and mapping each element
 * through one shared Gson.
 */
package com.obretor.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 数组转对象列表
 */
public class JsonUtils {

    /**
     * One Gson serves all calls, since Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Parses a JSON array into a list of beans of the given class, in array order. A null or
     * empty text gives an empty list; malformed JSON throws Gson's exception.
     */
    public static <T> List<T> getListFromJSON(Class<T> clazz, String json) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        // Valid JSON that is not an array makes getAsJsonArray throw IllegalStateException.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
