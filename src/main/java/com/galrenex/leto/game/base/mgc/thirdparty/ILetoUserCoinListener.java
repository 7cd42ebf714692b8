/*
 * Result callback for a user coin query: onSucces gets a GetUserCoinResultBean, and onFail gets
 * string code and message.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.GetUserCoinResultBean;

@Keep
public interface ILetoUserCoinListener {
    //成功
    void onSucces(GetUserCoinResultBean result);

    //失败
    void onFail(String errorCode, String errorMsg);
}
