/*
 * Reports launch, termination, foreground and background changes, plus launch failure with an
 * error text.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoApkLaunchListener {

    void onAppLaunched();

    void onAppTerminated();

    void onAppEnterForeground();

    void onAppEnterBackground();

    void onAppLaunchFailed(String error);
}
