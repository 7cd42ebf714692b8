package com.pelnefen.sandbox.cpl;

import android.content.Context;

import com.pelnefen.sandbox.cpl.view.web.YwSDK_WebActivity;

import java.io.File;

/**
 * Settings of the CPL task page, set once at app start by {@link #init(Context)}.
 */
public class YwSDK {

    /**
     * Query string appended to the page's base url (which ends with '?'). The open variants of
     * YwSDK_WebActivity append "&androidId=...&mgcUserId=..." and the route after it.
     */
    public static String supplementUrl = "";

    /**
     * When on, back closes the task page instead of going back in the WebView's history.
     */
    public static boolean mDirectCloseWebViewWhenKeyBack = false;

    private static Context sContext;

    public static void init(Context context) {
        // The application context, so the static field holds no activity.
        sContext = context.getApplicationContext();
        // Gives "appId=<id>&packageName=<package>", with no leading '?' since the base url already
        // ends with one.
        supplementUrl = "appId=" + sContext.getString(R.string.leto_cpl_app_id)
                + "&packageName=" + sContext.getPackageName();

        // Lies under the app's private files dir, which needs no storage permission.
        File dir = new File(sContext.getFilesDir(), "cpl_download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path is handed over at init, before any task page opens.
        YwSDK_WebActivity.Companion.setDownloadPath(dir.getAbsolutePath());
    }

    /**
     * The application context given to {@link #init(Context)}, or null before it.
     */
    public static Context getContext() {
        return sContext;
    }
}
