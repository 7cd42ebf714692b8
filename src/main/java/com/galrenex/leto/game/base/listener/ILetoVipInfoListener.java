/*
 * Passes a LoginVipInfoBean on success; on failure it passes String error code and message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.LoginVipInfoBean;

@Keep
public interface ILetoVipInfoListener {
    void onSuccess(LoginVipInfoBean vipInfoBean);
    void onFail(String errcode, String errmsg);
}
