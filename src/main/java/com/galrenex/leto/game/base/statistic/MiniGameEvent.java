/*
 * Enumerates mini-game lifecycle events (info lookup, download, unzip, launch, heartbeat, pause
 * and resume, exit clicks and exits) and pairs each with a fixed integer code read through
 * getValue. The codes run 0 to 16 and match declaration order, but callers should use getValue
 * rather than ordinal.
 */
package com.galrenex.leto.game.base.statistic;

import androidx.annotation.Keep;

@Keep
public enum MiniGameEvent {
    UNSET_0(0),

    /**
     * 游戏info信息查询
     */
    LETO_GAME_INFO(1),

    /**
     * 游戏开始下载
     */
    LETO_GAME_DOWNLOAD_START(2),


    /**
     * 游戏结束下载
     */
    LETO_GAME_DOWNLOAD_END(3),

    /**
     * 游戏下载失败
     */
    LETO_GAME_DOWNLOAD_FAIL(4),


    /**
     * 解压开始
     */
    LETO_GAME_UNZIP_START(5),

    /**
     * 解压结束
     */
    LETO_GAME_UNZIP_END(6),

    /**
     * 解压失败
     */
    LETO_GAME_UNZIP_FAIL(7),


    /**
     * 游戏拉起开始
     */
    LETO_GAME_LAUNCH_START(8),

    /**
     * 游戏拉起结束
     */
    LETO_GAME_LAUNCH_END(9),

    /**
     * 游戏拉起失败
     */
    LETO_GAME_LAUNCH_FAIL(10),

    /**
     * 游戏心跳
     */
    LETO_GAME_HEART(11),

    /**
     * 游戏页进入后台
     */
    LETO_GAME_PAUSE(12),

    /**
     * 游戏页回到前台
     */
    LETO_GAME_CONTINUE(13),

    /**
     * 玩游戏退出点击
     */
    LETO_GAME_EXIT_CLICK(14),

    /**
     * 玩游戏退出执行
     */
    LETO_GAME_EXIT(15),

    /**
     * 进入游戏下载页面
     */
    LETO_GAME_DOWNLOAD_BACKGROUND(16);

    /**
     * The code is stored per constant, so reordering the constants does not change what getValue
     * returns.
     */
    final int nativeInt;


    MiniGameEvent(int i) {
        nativeInt = i;
    }

    public int getValue() {
        return nativeInt;
    }

}
