/*
 * Every getter goes through get, which turns a missing params object, a missing key and a JSON
 * null alike into null before any conversion.
 */
package com.bravevel.dd.reports.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the parameters a screen was started with (the JSON under "key_skip_param"). A missing
 * object, key or value reads as null, 0 or false.
 */
public class IntentUtils {

    public static JsonObject toJsonObject(String json) {
        // Throws on text that is not valid JSON or not a JSON object, rather than returning null.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    public static String getString(JsonObject params, String key) {
        JsonElement value = get(params, key);
        if (value == null) {
            return null;
        }
        // Strings come back without quotes and numbers as their text; arrays and objects come back
        // as their JSON text, e.g. [1,2].
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static int getInt(JsonObject params, String key) {
        JsonElement value = get(params, key);
        // A value that cannot be read as an int, such as "abc" or an object, gives 0 instead of an
        // exception.
        try {
            return value != null ? value.getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean getBoolean(JsonObject params, String key) {
        JsonElement value = get(params, key);
        try {
            return value != null && value.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static JsonElement get(JsonObject params, String key) {
        if (params == null || !params.has(key)) {
            return null;
        }
        JsonElement value = params.get(key);
        return value.isJsonNull() ? null : value;
    }
}
