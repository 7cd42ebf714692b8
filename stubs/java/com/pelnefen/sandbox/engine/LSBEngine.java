/*
 * Stand-in for the sandbox engine (a whole app-virtualisation engine, not rebuilt here). It only
 * holds the application context that the sandbox tools read.
 */
package com.pelnefen.sandbox.engine;

import android.content.Context;

public class LSBEngine {
    private static final LSBEngine INSTANCE = new LSBEngine();
    private Context context;

    public static LSBEngine get() {
        return INSTANCE;
    }

    /**
     * Called once at app start.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
