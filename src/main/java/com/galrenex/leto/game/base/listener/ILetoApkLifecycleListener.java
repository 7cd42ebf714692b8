/*
 * Carries the same five lifecycle events as ILetoApkLaunchListener, but each one names the app by
 * letoAppId and gameId, and the failure method has no error text.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoApkLifecycleListener {


    void onAppLaunched(String letoAppId, String gameId);


    void onAppTerminated(String letoAppId, String gameId);


    void onAppEnterForeground(String letoAppId, String gameId);


    void onAppEnterBackground(String letoAppId, String gameId);


    void onAppLaunchFailed(String letoAppId, String gameId);
}
