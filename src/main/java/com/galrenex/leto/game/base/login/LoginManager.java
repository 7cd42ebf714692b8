package com.galrenex.leto.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.security.SecureRandom;

/**
 * The login store, in SharedPreferences: the logged-in user (JSON of LoginResultBean), a guest
 * mobile made once for users without one, and the last VIP info (JSON of LoginVipInfoBean).
 */
public class LoginManager {
    private static final String PREFS = "leto_login";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_MGC_MOBILE = "mgc_mobile";
    private static final String KEY_VIP_INFO = "vip_info";

    /**
     * One private preferences file holds the user, the guest mobile and the VIP info.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The saved user, or null when nobody is logged in (or the saved JSON is unreadable).
     */
    public static LoginResultBean getUserLoginInfo(Context context) {
        String json = prefs(context).getString(KEY_LOGIN_INFO, null);
        // A missing key and an empty string both mean nobody is logged in.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, LoginResultBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Saves the user; null logs out.
     */
    public static void saveLoginInfo(Context context, LoginResultBean loginInfo) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (loginInfo == null) {
            editor.remove(KEY_LOGIN_INFO);
        } else {
            editor.putString(KEY_LOGIN_INFO, new Gson().toJson(loginInfo));
        }
        // apply writes to disk in the background, while the next read in this process already sees
        // the new value.
        editor.apply();
    }

    /**
     * The user's mem_id, "" when nobody is logged in.
     */
    public static String getUserId(Context context) {
        LoginResultBean loginInfo = getUserLoginInfo(context);
        // A saved user without a mem_id also gives "", so callers cannot tell it apart from a
        // logout.
        return loginInfo == null || loginInfo.getMem_id() == null ? "" : loginInfo.getMem_id();
    }

    /**
     * The user's mobile, "" when there is none.
     */
    public static String getMobile(Context context) {
        LoginResultBean loginInfo = getUserLoginInfo(context);
        return loginInfo == null || loginInfo.getMobile() == null ? "" : loginInfo.getMobile();
    }

    /**
     * A guest mobile for users without one: made on the first call and kept, so every later call
     * gives the same number. It starts with 10, a prefix no real mobile number has.
     */
    public static synchronized String generateMgcMobile(Context context) {
        SharedPreferences sp = prefs(context);
        String mobile = sp.getString(KEY_MGC_MOBILE, null);
        if (TextUtils.isEmpty(mobile)) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder("10");
            // Nine random digits after "10" make an 11-digit number, e.g. "10" plus "482915730"
            // gives "10482915730".
            for (int i = 0; i < 9; i++) {
                sb.append(random.nextInt(10));
            }
            mobile = sb.toString();
            // The in-memory write of apply is immediate, so later calls read this same number.
            sp.edit().putString(KEY_MGC_MOBILE, mobile).apply();
        }
        return mobile;
    }

    /**
     * The JSON is stored as given without parsing; per SharedPreferences, null removes the key.
     */
    public static void setUserVip(Context context, String vipInfoJson) {
        prefs(context).edit().putString(KEY_VIP_INFO, vipInfoJson).apply();
    }

    /**
     * The VIP info JSON last stored, "" when none was.
     */
    public static String getUserVip(Context context) {
        return prefs(context).getString(KEY_VIP_INFO, "");
    }
}
