/*
 * Callback for a PullAdBean request: success hands over the bean, failure gives an int code and a
 * message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.be.bean.pulllive.PullAdBean;

@Keep
public interface IAwakenAdListener {
    @Keep
    void onSuccess(PullAdBean bean);
    @Keep
    void onFail(int errcode,String errmsg);
}
