package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

/**
 * Base of the requests handed to the host, which answers each through the request itself.
 */
@Keep
public abstract class ThirdpartyRequest {
}
