package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

/**
 * 实名认证请求: asks the host to verify the user before the game with this id starts.
 */
@Keep
public abstract class ResetIDCardRequest extends ThirdpartyRequest {
    /**
     * Null until setGameId is called; the host reads it to learn which game is asking.
     */
    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * 用于通知实名认证结果: error code 0 when verified, any other code when not.
     */
    public abstract void notifyResetIDCardResult(ThirdpartyResult result);
}
