/*
 * Typed access to private SharedPreferences files, where the caller's object decides which typed
 * getter or putter is used.
 */
package com.dalvilix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value of a SharedPreferences file. The value's type follows the default's
 * (get) or the value's own (put): Integer, Boolean, Float, Long, else String.
 */
public class SharedPrefsUtils {

    public static Object get(Context context, String file, String key, Object defaultValue) {
        // A null context yields the default without touching any file; put has no such guard.
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // If the stored value has a different type from the default, the typed getter throws
        // ClassCastException, so a key must always be written and read with the same type.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default, such as a Double 1.5, is used through its string form.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background but updates the in-memory copy at once, so a get
        // right after it sees the value.
        editor.apply();
    }
}
