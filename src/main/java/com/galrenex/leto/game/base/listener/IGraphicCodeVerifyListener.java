/*
 * Verification callback: both outcomes echo the graph name, and failure adds an error message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface IGraphicCodeVerifyListener {
    @Keep
    void onSuccess(String graphName);
    @Keep
    void onFail(String graphName,String errmsg);
}
