package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
    /**
     * The device's ANDROID_ID, "" when the system has none.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Callers always get a string, never null, so they can send or concatenate it as is.
        return id == null ? "" : id;
    }
}
