/*
 * Success carries no data; failure gives a String code and a message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoSuperRewardListener {

    void onSuccess();
    void onFail(String code, String message);
}
