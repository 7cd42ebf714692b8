/*
 * Reads the connection type and the mobile operator details from system services. Each method
 * returns a non-null string, giving "none" or "" when a service or value is missing.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtil {
    /**
     * "wifi", "mobile", "ethernet", another type's name in lower case, or "none" when not connected.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network that is not yet connected
        // all give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                // String.valueOf turns a null type name into the text "null" before lower-casing,
                // so this branch cannot throw on it.
                return String.valueOf(info.getTypeName()).toLowerCase();
        }
    }

    /**
     * The network operator's MCC+MNC code, "" without a SIM network.
     */
    public static String getNop(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String nop = tm == null ? null : tm.getNetworkOperator();
        return nop == null ? "" : nop;
    }

    /**
     * The operator's display name as the network reports it. It is "" when there is no
     * TelephonyManager or the name is null.
     */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
