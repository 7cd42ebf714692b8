/*
 * Callback with two outcomes and no payload: one method signals success, the other failure.
 */
package com.galrenex.leto.game.base.api.be;

import androidx.annotation.Keep;

@Keep
public interface DotManagerListener {
    void onSuccess();

    void onFail();
}
