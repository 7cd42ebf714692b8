/*
 * Abstract hooks for handling APK games: they read a package's version name and installed state,
 * start a game from a GameModel, install from a package path and launch by package name. The
 * install and launch calls report their results through ILetoApkInstallListener and
 * ILetoApkLaunchListener.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;

@Keep
public abstract class LetoAppProxy {


    public abstract String getApkVersionName(Context context, String packageName);


    public abstract boolean installedApkGame(Context context,  String packageName);


    public abstract void startApkApp(Context context, GameModel gameInfo);



    public abstract void installApkPackage(Context context, String packagePath, ILetoApkInstallListener listener);


    public abstract void launchApkApp(Context context, String packageName, ILetoApkLaunchListener listener);
}
