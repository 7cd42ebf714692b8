package com.galrenex.leto.game.base;

/**
 * Core state held in memory.
 */
public class LetoCore {
    /** Set while the app shows over the lock screen. */
    public static boolean isLockSceenShow = false;
}
