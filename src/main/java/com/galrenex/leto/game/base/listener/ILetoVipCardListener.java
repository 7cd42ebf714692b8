/*
 * Delivers a VipCardResultBean on success, or a String code and a message on failure.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;

@Keep
public interface ILetoVipCardListener {
    void onSuccess(VipCardResultBean bean);
    void onFail(String code, String message);
}
