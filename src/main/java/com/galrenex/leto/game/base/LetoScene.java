package com.galrenex.leto.game.base;

import androidx.annotation.Keep;

/**
 * Where a mini game was started from; the mini-game engine is told with each launch.
 */
@Keep
public enum LetoScene {
    /**
     * The only constant, so every scene passed is the game center.
     */
    GAMECENTER
}
