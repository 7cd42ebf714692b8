/*
 * Result callback for the cash-draw count: onSucces gets a DrawCashNumberResultBean, and onFail
 * gets string code and message.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.DrawCashNumberResultBean;

@Keep
public interface ILetoDrawCashNumberListener {
    //成功
    void onSucces(DrawCashNumberResultBean result);

    //失败
    void onFail(String errorCode, String errorMsg);
}
