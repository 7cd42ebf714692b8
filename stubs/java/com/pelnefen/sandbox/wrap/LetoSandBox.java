/*
 * Stand-in for the sandbox engine's entry point (com.pelnefen.sandbox.wrap.LetoSandBox), which
 * downloads apk games and runs them inside its sandbox. That engine is not part of this project.
 * This stand-in only works with apps really installed on the device: it asks the PackageManager,
 * launches an installed package and reports the launch as LetoSandBoxAppEvent 7 (start) then
 * 8 (end), or 9 (failed) when the package can't be launched. Nothing is downloaded or installed.
 */
package com.pelnefen.sandbox.wrap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.event.LetoSandBoxAppEvent;
import com.galrenex.leto.game.base.trace.LetoTrace;

import org.greenrobot.eventbus.EventBus;

public class LetoSandBox {
    private static final String TAG = "LetoSandBox";

    private static final int ACTION_LAUNCH_START = 7;
    private static final int ACTION_LAUNCH_END = 8;
    private static final int ACTION_LAUNCH_FAIL = 9;

    public static boolean installedApkGame(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startApkApp(Context context, GameModel gameModel) {
        if (gameModel == null) {
            LetoTrace.w(TAG, "startApkApp without a game");
            return;
        }
        String packageName = gameModel.getPackagename();
        post(gameModel, ACTION_LAUNCH_START, packageName);
        Intent launch = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            LetoTrace.w(TAG, "not installed, can't launch: " + packageName + " (" + gameModel.getPackageurl() + ")");
            post(gameModel, ACTION_LAUNCH_FAIL, packageName);
            return;
        }
        try {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } catch (RuntimeException e) {
            LetoTrace.e(TAG, "launch failed: " + packageName + ": " + e);
            post(gameModel, ACTION_LAUNCH_FAIL, packageName);
            return;
        }
        post(gameModel, ACTION_LAUNCH_END, packageName);
    }

    /**
     * Apps are never installed into a sandbox here, so there is nothing to remove.
     */
    public static void uninstallApp(String packageName) {
        LetoTrace.d(TAG, "uninstallApp " + packageName + ": nothing installed by the stand-in");
    }

    private static void post(GameModel gameModel, int action, String message) {
        EventBus.getDefault().post(new LetoSandBoxAppEvent(gameModel, action, 0, message));
    }
}
