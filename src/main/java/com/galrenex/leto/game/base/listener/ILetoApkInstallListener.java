/*
 * Reports the install outcome: success with no argument, or failure with an error string.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoApkInstallListener {

    void onAppInstalled();

    void onAppInstallFailed(String error);
}
