/*
 * Reads the MGC_APPID meta-data from the running app's own manifest entry and returns it as text.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class BaseAppUtil {
    /**
     * The app's channel, the manifest meta-data MGC_APPID; "" when it is not set.
     */
    public static String getChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("MGC_APPID") != null) {
                // String.valueOf also handles numeric meta-data, which Android stores as a number.
                // For example, 1001 comes back as an Integer and becomes "1001".
                return String.valueOf(info.metaData.get("MGC_APPID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
