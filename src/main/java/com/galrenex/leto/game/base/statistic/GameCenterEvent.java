/*
 * Lists game center interactions, from entering through refresh, slide, show and click to exit,
 * each mapped to a fixed integer from 0 to 6 that getValue returns.
 */
package com.galrenex.leto.game.base.statistic;

import androidx.annotation.Keep;

@Keep
public enum GameCenterEvent {
    UNSET_0(0),
    LETO_GAME_CENTER_ENTER(1),
    LETO_GAME_CENTER_PULL_REFRESH(2),
    LETO_GAME_CENTER_SLIDE(3),
    LETO_GAME_CENTER_GAME_SHOW(4),
    LETO_GAME_CENTER_GAME_CLICK(5),
    LETO_GAME_CENTER_EXIT(6);

    final int nativeInt;

    GameCenterEvent(int i) {
        this.nativeInt = i;
    }

    public int getValue() {
        return this.nativeInt;
    }
}
