package com.galrenex.leto.game.base;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.view.BaseDownloadFloat;
import com.galrenex.leto.game.base.view.DownloadFloatView;
import com.pelnefen.sandbox.cpl.view.web.YwSDK_WebActivity;
import com.pelnefen.sandbox.wrap.LetoSandBox;

/**
 * The optional parts a game can need (real-name check, sandbox CPL page, APK games in the sandbox)
 * and the entries into them.
 */
@Keep
public class LetoComponent {
    /**
     * Simple class name, used as the log tag for the APK launch line.
     */
    private static final String TAG = LetoComponent.class.getSimpleName();

    /**
     * The real-name (anti-addiction) part is built into this app.
     */
    public static boolean supportFcm() {
        return true;
    }

    /**
     * The sandbox CPL page is built into this app.
     */
    public static boolean supportSandBoxCplGame() {
        return true;
    }

    /**
     * The sandbox that runs APK games is built into this app.
     */
    public static boolean supportApkGame() {
        return true;
    }

    /**
     * Opens the CPL page of the model's task.
     */
    public static void openSandBoxCplGame(Context context, GameModel gameModel) {
        YwSDK_WebActivity.open(context, gameModel);
    }

    /**
     * Opens the CPL page on its game list.
     */
    public static void openSandBoxCplGameList(Context context) {
        YwSDK_WebActivity.openGameList(context);
    }

    /**
     * Starts an APK game in the sandbox. cKey is the launch's client key; the sandbox does not take
     * it, so it is only logged.
     */
    public static void startApkApp(Context context, GameModel gameModel, String cKey) {
        // gameModel must not be null: its id and package name are read here before the sandbox is
        // called.
        LetoTrace.d(TAG, "start apk game " + gameModel.getId() + " (" + gameModel.getPackagename() + "), ckey=" + cKey);
        LetoSandBox.startApkApp(context, gameModel);
    }

    /**
     * Builds a new DownloadFloatView from the four edge values on each call; nothing is cached, so
     * callers keep their own instance.
     */
    public static BaseDownloadFloat getDownloadFloatView(Context context, int left, int top, int right, int bottom) {
        return new DownloadFloatView(context, left, top, right, bottom);
    }
}
