/*
 * One-method hook that receives a Context and a RealNameAuthRequest; it returns void, so it gives
 * no result back to its caller.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.thirdparty.RealNameAuthRequest;

@Keep
public interface ILetoRealNameAuthenticationCallback {


    void requestRealNameAuth(Context activity, RealNameAuthRequest request);
}
