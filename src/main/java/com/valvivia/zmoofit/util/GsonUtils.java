package com.valvivia.zmoofit.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetra.sdk.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 工具类
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GsonUtil.toJsonString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses a JSON array into a list of the given element type.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return GSON.fromJson(json, type);
    }
}
