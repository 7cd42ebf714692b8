package com.pelnefen.game.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Anti-addiction values kept in SharedPreferences: the cached ID card (JSON), the first-try flag
 * and the days on which the real-name dialog was shown. init(Context) must run first (the app
 * calls it at start).
 */
public class FcmSpUtil {
    public static final String PREFS_NAME = "leto_fcm";
    private static final String KEY_ID_CARD = "prfs_fcm_user_idcard";
    private static final String KEY_FIRST_TRY = "prfs_fcm_first_try";

    /**
     * Null until init; every read or write before it throws NullPointerException.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context, so the static field never holds an activity.
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserIdCardInfo(String json) {
        saveString(KEY_ID_CARD, json);
    }

    public static String getUserIdCardInfo() {
        return sp.getString(KEY_ID_CARD, "");
    }

    public static void setFirstTry(boolean firstTry) {
        // apply writes to disk in the background. A read right after already sees the new value.
        sp.edit().putBoolean(KEY_FIRST_TRY, firstTry).apply();
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDay() {
        // Locale.US keeps ASCII digits whatever the device's locale, so stored days compare as
        // plain strings. The day follows the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
