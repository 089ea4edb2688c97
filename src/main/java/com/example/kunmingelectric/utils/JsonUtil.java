package com.example.kunmingelectric.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    private static final Gson mGson = new Gson();

    public static String toJson(Object object) {
        return mGson.toJson(object);
    }

    /**
     * @return null for a null or empty string
     */
    public static <T> T getObject(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }

    /**
     * @return an ArrayList; null for a null or empty string
     */
    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        return mGson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }
}
