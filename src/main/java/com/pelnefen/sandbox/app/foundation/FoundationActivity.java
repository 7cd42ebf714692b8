package com.pelnefen.sandbox.app.foundation;

import android.app.Activity;

/**
 * Base of the sandbox's placeholder screens; their kind (dialog, excluded from recents) comes from
 * their manifest entries.
 */
public class FoundationActivity extends Activity {
}
