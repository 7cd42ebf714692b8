/*
 * Reports the login outcome: cancellation with no data, or success carrying a LoginResultBean.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.LoginResultBean;

@Keep
public interface ILetoLoginResultCallback {
    void onCancel();

    void onLoginSuccess(LoginResultBean loginData);
}
