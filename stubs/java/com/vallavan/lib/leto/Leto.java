// Stand-in for the mini-game engine's entry class (outside code that is not available). It runs no
// game: it logs which game and scene it was asked to run and keeps the last request.
package com.vallavan.lib.leto;

import android.content.Context;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.trace.LetoTrace;

public class Leto {
    /**
     * One launch as the engine was asked for it.
     */
    public static class JumpRequest {
        public final String appId;
        public final String gameId;
        public final GameModel gameModel;
        public final LetoScene scene;
        public final GameExtendInfo extendInfo;
        public final String clientKey;

        JumpRequest(String appId, String gameId, GameModel gameModel, LetoScene scene, GameExtendInfo extendInfo,
                    String clientKey) {
            this.appId = appId;
            this.gameId = gameId;
            this.gameModel = gameModel;
            this.scene = scene;
            this.extendInfo = extendInfo;
            this.clientKey = clientKey;
        }
    }

    private static JumpRequest sLastRequest;

    /**
     * extra is the engine's optional last argument; callers pass null and the stand-in ignores it.
     */
    public static void jumpGameWithGameInfo(Context context, String appId, String gameId, GameModel gameModel,
                                            LetoScene scene, GameExtendInfo extendInfo, String clientKey, Object extra) {
        sLastRequest = new JumpRequest(appId, gameId, gameModel, scene, extendInfo, clientKey);
        LetoTrace.i("jump game " + gameId
                + (gameModel != null ? " (" + gameModel.getName() + ")" : "") + ", scene " + scene + ", ckey " + clientKey);
    }

    /**
     * The last launch asked for, or null if none since the process started.
     */
    public static JumpRequest getLastRequest() {
        return sLastRequest;
    }
}
