package com.galrenex.leto.game.base.main;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the SDK's screens: each one is kept in LetoActivityManager while it lives, and isActive
 * is true between onResume and onPause.
 */
public class BaseActivity extends Activity {
    boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate, so the manager lists the screen once it exists.
        LetoActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so anything called from there already sees the screen as
        // inactive.
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the manager stops listing the screen before teardown.
        LetoActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
