package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

/**
 * 实名认证请求
 */
@Keep
public abstract class RealNameAuthRequest extends ThirdpartyRequest {

    /**
     * 用于通知宿主实名判断结果
     *
     * @param result 实名判断结果
     */
    public abstract void notifyAuthResult(RealNameAuthResult result);
}
