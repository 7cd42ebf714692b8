package com.pelnefen.game.fcm;

/**
 * Anti-addiction settings held in memory.
 */
public class FcmManager {
    // Minors may not verify unless this is turned on; it is off in this app.
    private static boolean enableUnAdultUser = false;

    /**
     * This class has no setter, so the value stays false.
     */
    public static boolean isEnableUnAdultUser() {
        return enableUnAdultUser;
    }
}
