/*
 * Result callback for a user ARPU query: onSucces gets a GetUserArpuResultBean, and onFail gets
 * string code and message.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.GetUserArpuResultBean;

@Keep
public interface ILetoUserArpuListener {
    //成功
    void onSucces(GetUserArpuResultBean result);

    //失败
    void onFail(String errorCode, String errorMsg);
}
