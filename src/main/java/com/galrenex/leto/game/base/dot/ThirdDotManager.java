/*
 * Each method builds one debug line from its arguments and writes it through LetoTrace under this
 * class's simple name. The context is read only for its class name, in resume and pause.
 */
package com.galrenex.leto.game.base.dot;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.trace.LetoTrace;

/**
 * Third-party analytics dots. No analytics SDK is in the app, so each dot is only logged.
 */
@Keep
public class ThirdDotManager {
    private static final String TAG = ThirdDotManager.class.getSimpleName();

    public static void sendGameCenterClick(Context context, int compactId, int compact, String gameId) {
        LetoTrace.d(TAG, "game center click: compact_id=" + compactId + ", compact=" + compact + ", game_id=" + gameId);
    }

    public static void sendUMengOnResume(Context context) {
        // context must not be null, because its class name is read here.
        LetoTrace.d(TAG, "resume: " + context.getClass().getSimpleName());
    }

    public static void sendUMengOnPause(Context context) {
        LetoTrace.d(TAG, "pause: " + context.getClass().getSimpleName());
    }
}
