/*
 * Receives heartbeat and pause notices, each tagged with an app id and a long duration.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoMiniGameHeartBeatListener {
    
    void onHeartbeat(String letoAppId, long duration);


    void onPause(String letoAppId, long duration);


}
