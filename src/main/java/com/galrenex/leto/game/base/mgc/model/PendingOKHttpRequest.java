/*
 * Bundles what a deferred HTTP call needs: the target, the request bean, the decoding callback,
 * and two flags chosen by the caller for POST versus GET and for encryption.
 */
package com.galrenex.leto.game.base.mgc.model;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;

@Keep
public class PendingOKHttpRequest {
    /**
     * Typed as Object so code reading it must check its runtime type before using it.
     */
    public Object url; // String or UrlChooser
    public BaseRequestBean bean;
    public OkHttpCallbackDecode callback;
    public boolean post;
    public boolean encrypt;

    @Keep
    public interface UrlChooser {
        String chooseUrl();
    }
}
