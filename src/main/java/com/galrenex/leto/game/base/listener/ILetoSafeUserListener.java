/*
 * Returns a SafeUserBean on success, or a String code and a message on failure.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.SafeUserBean;

@Keep
public interface ILetoSafeUserListener {
    void onSuccess(SafeUserBean userBean);
    void onFail(String code, String message);
}
