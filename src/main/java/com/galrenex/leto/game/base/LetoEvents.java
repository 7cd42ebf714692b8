/*
 * Keeps the host's real-name listener in a single static slot; setResetIDCardListener replaces any
 * earlier one, and passing null clears it.
 */
package com.galrenex.leto.game.base;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.listener.ILetoResetIDCardListener;

/**
 * Listeners the host registers at start.
 */
@Keep
public class LetoEvents {
    private static ILetoResetIDCardListener sResetIDCardListener;

    public static ILetoResetIDCardListener getResetIDCardListener() {
        // Null until the host sets a listener.
        return sResetIDCardListener;
    }

    public static void setResetIDCardListener(ILetoResetIDCardListener listener) {
        sResetIDCardListener = listener;
    }
}
