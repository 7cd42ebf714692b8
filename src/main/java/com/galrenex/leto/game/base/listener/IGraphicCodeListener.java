/*
 * Delivers a GraphicCodeResultBean on success, or an int error code with a message on failure.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.GraphicCodeResultBean;

@Keep
public interface IGraphicCodeListener {
    @Keep
    void onSuccess(GraphicCodeResultBean bean);
    @Keep
    void onFail(int errcode,String errmsg);
}
