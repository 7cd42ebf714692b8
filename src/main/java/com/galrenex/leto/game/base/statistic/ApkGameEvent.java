/*
 * Lists events named for game info, download, install, launch, heartbeat, pause, continue and
 * exit. Each is tied to a fixed integer from 0 to 16 that getValue returns.
 */
package com.galrenex.leto.game.base.statistic;

import androidx.annotation.Keep;

@Keep
public enum ApkGameEvent {
    UNSET_0(0),
    LETO_GAME_INFO(1), // 游戏信息
    LETO_GAME_DOWNLOAD_START(2),
    LETO_GAME_DOWNLOAD_BACKGROUND(3),
    LETO_GAME_DOWNLOAD_END(4),
    LETO_GAME_DOWNLOAD_FAIL(5),
    LETO_GAME_INSTALL_START(6),
    LETO_GAME_INSTALL_END(7),
    LETO_GAME_INSTALL_FAIL(8),
    LETO_GAME_LAUNCH_START(9),
    LETO_GAME_LAUNCH_END(10),
    LETO_GAME_LAUNCH_FAIL(11),
    LETO_GAME_HEART(12),         // 游戏时长上报
    LETO_GAME_PAUSE(13),
    LETO_GAME_CONTINUE(14),
    LETO_GAME_EXIT_CLICK(15),
    LETO_GAME_EXIT(16);

    /**
     * The codes here match ordinal(), but getValue reads this field, so reordering the constants
     * would not change the numbers that are reported.
     */
    final int nativeInt;

    ApkGameEvent(int i) {
        this.nativeInt = i;
    }

    public int getValue() {
        return this.nativeInt;
    }
}
