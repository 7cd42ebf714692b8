/*
 * Exercises the young-mode screens: the page's title and back button, the activity registry's
 * front flag through each lifecycle step, both forms of LeboxYoungDialog, and the manifest-driven
 * window kinds of two placeholder activities. Each test builds its own host or page with
 * Robolectric. Only the registry test depends on state left by other tests, and it clears that
 * state first.
 */
package com.galrenex.letobox.happy.fcm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import com.galrenex.leto.game.base.main.LetoActivityManager;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.fcm.dialog.LeboxYoungDialog;
import com.pelnefen.sandbox.app.foundation.FoundationDialog;
import com.pelnefen.sandbox.app.foundation.FoundationExcludeFromRecentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YoungModeTest {
    @Test
    public void youngPageIsTitledAndBackClosesIt() {
        Activity page = Robolectric.buildActivity(LeboxYoungActivity.class).setup().get();
        // The title and back ids come from the cpl library's R, not this app's.
        assertEquals("青少年模式", ((TextView) page.findViewById(com.pelnefen.sandbox.cpl.R.id.tv_title)).getText().toString());
        page.findViewById(com.pelnefen.sandbox.cpl.R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void registryIsFrontOnlyWhileABaseActivityIsResumed() {
        // The stack can be null before any page has registered; clearing it stops leftover pages
        // from making isFront true before this page is resumed.
        if (LetoActivityManager.getActivityStack() != null) {
            LetoActivityManager.getActivityStack().clear(); // pages of earlier tests are never paused
        }
        // Stopping after start leaves the page registered but not yet resumed, which is the state
        // the first assert checks.
        ActivityController<LeboxYoungActivity> controller = Robolectric.buildActivity(LeboxYoungActivity.class).create().start();
        assertFalse(LetoActivityManager.getInstance().isFront());
        controller.resume();
        assertTrue(LetoActivityManager.getInstance().isFront());
        controller.pause();
        assertFalse(LetoActivityManager.getInstance().isFront());
        controller.stop().destroy();
        // Destroying the page must remove it from the stack, not just mark it as not in front.
        assertFalse(LetoActivityManager.getActivityStack().contains(controller.get()));
    }

    @Test
    public void goToYoungOpensThePageAndDismisses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LeboxYoungDialog dialog = new LeboxYoungDialog(host);
        dialog.show();
        dialog.findViewById(R.id.lebox_goto_young).performClick();
        // Runs what the click posted, so the started Intent and the dismissal are in place before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LeboxYoungActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsItsTextAndOkReportsPositiveAndDismisses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the button it got; 0 stays if it
        // is never called, which differs from BUTTON_POSITIVE.
        final int[] which = {0};
        LeboxYoungDialog dialog = new LeboxYoungDialog(host, "青少年模式", "每日限时", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int w) {
                which[0] = w;
            }
        });
        dialog.show();
        assertEquals("青少年模式", ((TextView) dialog.findViewById(R.id.leto_title)).getText().toString());
        assertEquals("每日限时", ((TextView) dialog.findViewById(R.id.leto_message)).getText().toString());
        // setMessage after show must update the message view that is already shown.
        dialog.setMessage("今日已用完");
        assertEquals("今日已用完", ((TextView) dialog.findViewById(R.id.leto_message)).getText().toString());
        dialog.findViewById(R.id.leto_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void placeholderScreensTakeTheirKindFromTheManifest() throws Exception {
        // Both window kinds are asserted from the running window and the manifest entry, not from
        // any code of Dummy42 or Dummy7.
        Activity dialog = Robolectric.buildActivity(FoundationDialog.Dummy42.class).setup().get();
        assertTrue(dialog.getWindow().isFloating());
        Activity hidden = Robolectric.buildActivity(FoundationExcludeFromRecentActivity.Dummy7.class).setup().get();
        ActivityInfo info = hidden.getPackageManager().getActivityInfo(hidden.getComponentName(), 0);
        assertTrue((info.flags & ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS) != 0);
    }
}
