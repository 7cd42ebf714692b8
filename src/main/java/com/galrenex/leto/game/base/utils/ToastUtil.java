package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Shows a short toast; a null context or an empty text shows nothing.
     */
    public static void s(Context context, String text) {
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        // The application context keeps the toast from holding an activity that may finish before
        // the toast disappears.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
