package com.galrenex.leto.game.base.mgc.model;

/**
 * Settings shared in memory.
 */
public class MGCSharedModel {
    /** Ask for real-name verification before a game starts. */
    public static boolean isRealname;
    /**
     * How the real-name dialog behaves: 2 forces verification (no close, no cancel); 3 and 4 let
     * back and an outside touch cancel; 4 also marks the day per game.
     */
    public static int anti_addiction_type;
}
