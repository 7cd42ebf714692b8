package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardRequest;

/**
 * The host's real-name handler. It must answer each request once, through
 * request.notifyResetIDCardResult, with error code 0 when the user is verified.
 */
@Keep
public interface ILetoResetIDCardListener {

    /**
     * Answer through request.notifyResetIDCardResult; getGameId tells which game is asking.
     */
    void notify(Context context, ResetIDCardRequest request);
}
