package com.example.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All app settings live in one preferences file. getData returns the type of its default;
 * putData also takes a List, stored as JSON.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "kunming_electric_sp";
    /**
     * Privacy consent: kept by clear(), so a login prompt or logout does not ask again.
     */
    private static final String KEY_FIRST_LOGIN_AGREE = "first_login_agree";

    private final SharedPreferences mSp;
    private final Gson mGson = new Gson();

    public SharedPreferencesUtil(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public Object getData(String key, Object defValue) {
        if (defValue instanceof Integer) return mSp.getInt(key, (Integer) defValue);
        if (defValue instanceof Boolean) return mSp.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Float) return mSp.getFloat(key, (Float) defValue);
        if (defValue instanceof Long) return mSp.getLong(key, (Long) defValue);
        return mSp.getString(key, defValue == null ? null : defValue.toString());
    }

    public void putData(String key, Object value) {
        SharedPreferences.Editor editor = mSp.edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof List) editor.putString(key, mGson.toJson(value));
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    /**
     * @return an ArrayList read from the JSON stored by putData, or null when nothing is stored
     */
    public <T> List<T> getListData(String key, Class<T> cls) {
        String json = mSp.getString(key, null);
        if (json == null) return null;
        return mGson.fromJson(json, TypeToken.getParameterized(java.util.ArrayList.class, cls).getType());
    }

    /**
     * @return the map stored by putHashMapData, or null when nothing is stored
     */
    public <T> HashMap<String, T> getHashMapData(String key, Class<T> cls) {
        String json = mSp.getString(key, null);
        if (json == null) return null;
        return mGson.fromJson(json, TypeToken.getParameterized(HashMap.class, String.class, cls).getType());
    }

    public void putHashMapData(String key, Map<String, ?> map) {
        mSp.edit().putString(key, mGson.toJson(map)).apply();
    }

    /**
     * Removes every setting except the privacy consent.
     */
    public void clear() {
        Object agree = mSp.getAll().get(KEY_FIRST_LOGIN_AGREE);
        SharedPreferences.Editor editor = mSp.edit().clear();
        if (agree instanceof Boolean) editor.putBoolean(KEY_FIRST_LOGIN_AGREE, (Boolean) agree);
        editor.apply();
    }
}
