/*
 * Wraps a single private SharedPreferences file, held by one shared instance that is tied to the
 * application context it was built from. Typed getters read straight from the file. Every write
 * opens its own editor and applies it. Lists are stored as JSON strings by putList and read back
 * by getList.
 */
package com.bravevel.dd.reports.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one preferences file. Every screen reads and writes its settings through
 * getInstance(context), whichever context it holds.
 */
public class SpHelper {

    private static final String FILE_NAME = "app_prefs";

    private static SpHelper instance;

    private final Context appContext;
    private final SharedPreferences preferences;

    private SpHelper(Context appContext) {
        this.appContext = appContext;
        // MODE_PRIVATE keeps the file readable only by this app.
        this.preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpHelper getInstance(Context context) {
        // An activity or service is reduced to its application context, and with no context
        // AppUtils supplies one; if the result is still null, the given context is used as it is.
        Context appContext = context != null ? context.getApplicationContext() : AppUtils.getAppContext();
        if (appContext == null) {
            appContext = context;
        }
        // Contexts are compared by identity, so within one application every call returns the same
        // instance; a different context replaces it.
        if (instance == null || instance.appContext != appContext) {
            instance = new SpHelper(appContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /** The list stored under key by putList, empty when there is none. */
    public List<String> getList(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the String element type for Gson.
        List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        // A stored "null" parses to null and also becomes an empty list.
        return list != null ? list : new ArrayList<>();
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after this sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** Stores value under the type it has: String, Boolean, Integer, Long or Float. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Checked in this order, and null removes the key. Any other type, such as a Double 1.5,
        // is stored as its toString text "1.5" and must be read back with getString.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Stores list as JSON. */
    public void putList(String key, List<?> list) {
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
