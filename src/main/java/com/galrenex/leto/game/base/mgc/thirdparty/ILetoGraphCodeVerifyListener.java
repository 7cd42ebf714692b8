/*
 * Reports one of three outcomes of a graphic code check: success, failure with code and message,
 * or cancel.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

@Keep
public interface ILetoGraphCodeVerifyListener {
    //验证成功
    void onSucces();

    //验证失败
    void onFail(String errorCode, String errorMsg);

    //验证取消
    void onCancel();
}
