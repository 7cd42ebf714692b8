package com.galrenex.leto.game.base.trace;

import android.util.Log;

/**
 * The SDK's logger: every line goes to logcat under the tag given, or "Leto" when none is.
 */
public class LetoTrace {
    private static final String TAG = "Leto";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", because Log does not take a null
        // message.
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Always uses the "Leto" tag; i has no variant that takes a tag.
     */
    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
