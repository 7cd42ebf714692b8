package com.galrenex.leto.game.base.utils;

import android.graphics.Color;

public class ColorUtil {
    /**
     * "#RRGGBB" or "#AARRGGBB"; a string that is not a colour gives white.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // Any exception from parseColor, a null string included, gives white.
            return Color.WHITE;
        }
    }
}
