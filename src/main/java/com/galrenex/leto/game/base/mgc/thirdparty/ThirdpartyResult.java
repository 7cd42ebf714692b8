package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

/**
 * The host's answer to a request: error code 0 means success.
 */
@Keep
public class ThirdpartyResult {
    private final int errCode;

    /**
     * Any non-zero code is a failure; the value cannot change once the result is built.
     */
    public ThirdpartyResult(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
