package com.galrenex.leto.game.base.widget;

import android.os.SystemClock;
import android.view.View;

public class ClickGuard {
    /**
     * How long further clicks on the same listener are ignored after a handled one.
     */
    public static final long GUARD_TIME = 500;

    /**
     * onClicked returning true starts the guard time, during which clicks are dropped; false lets
     * the next click through at once.
     */
    public static abstract class GuardedOnClickListener implements View.OnClickListener {
        private long guardUntil;

        @Override
        public final void onClick(View v) {
            // Uptime does not jump with wall-clock changes, so a clock change cannot stretch or
            // skip the guard.
            long now = SystemClock.uptimeMillis();
            if (now < guardUntil) {
                return;
            }
            if (onClicked()) {
                // The guard counts from the click's arrival, not from when onClicked returned.
                // Each listener instance keeps its own guard.
                guardUntil = now + GUARD_TIME;
            }
        }

        public abstract boolean onClicked();
    }
}
