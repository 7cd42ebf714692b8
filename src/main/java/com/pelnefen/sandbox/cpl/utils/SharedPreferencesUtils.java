/*
 * Wraps one app-private SharedPreferences file behind static typed put and get calls. init must
 * run before any setParam or getParam, because both go through prefs(), which throws otherwise.
 * The Java type of the value or default picks which typed accessor runs.
 */
package com.pelnefen.sandbox.cpl.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store of the CPL task page (e.g. the apk url found for a package). init(Context) is
 * called at app start; the value's type is taken from the value written or the default read.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "leto_cpl";

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        // Keeps the application context's preferences rather than the caller's context, so the
        // static field does not hold an Activity.
        sPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double or a String, is stored as its toString text. A null
            // value stores a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = prefs();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A key must be read back with a default of the type it was written with. Reading a key
        // stored as an int with a String default makes getString throw ClassCastException.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    private static SharedPreferences prefs() {
        if (sPreferences == null) {
            throw new IllegalStateException("SharedPreferencesUtils.init(Context) was not called");
        }
        return sPreferences;
    }
}
