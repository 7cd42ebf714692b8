/*
 * Checks how the CPL category holder binds its first entry. With an icon URL on the local backend,
 * it still ends up with a drawable once the looper has run, and tapping the image opens the web
 * activity on the game list. An empty list leaves the image empty and without a click listener.
 */
package com.galrenex.letobox.happy.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.galrenex.letobox.happy.TestBackend;
import com.galrenex.letobox.happy.bean.CategoryResultBean.SelectedBean.Catelist.CatelistBean;
import com.pelnefen.sandbox.cpl.view.web.YwSDK_WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SpecialItemCategoryCplHolderTest {

    @Test
    public void showsThePlaceholderOfflineAndATapOpensTheCplGameList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CatelistBean entry = new CatelistBean();
        // The icon URL points at the local backend rather than a remote host, so the load stays
        // in-process.
        entry.setIcon(TestBackend.start() + "img/none.png");
        SpecialItemCategoryCplHolder holder = SpecialItemCategoryCplHolder.create(activity, new FrameLayout(activity), 0, null);
        holder.onBind(Collections.singletonList(entry), 0);
        // Idling the main looper lets posted binding work finish before the drawable is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(holder.typeImage.getDrawable());

        holder.typeImage.performClick();
        // getNextStartedActivity removes the Intent it returns from the queue.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(YwSDK_WebActivity.class.getName(), page.getComponent().getClassName());
        // Only the suffix is asserted, so the test holds whatever base the URL starts with.
        assertTrue(page.getStringExtra("url").endsWith("#/gameList/"));
    }

    @Test
    public void anEmptyListBindsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialItemCategoryCplHolder holder = SpecialItemCategoryCplHolder.create(activity, new FrameLayout(activity), 0, null);
        holder.onBind(Collections.<CatelistBean>emptyList(), 0);
        // With no entry to bind, neither an image nor a click listener is set.
        assertNull(holder.typeImage.getDrawable());
        assertFalse(holder.typeImage.hasOnClickListeners());
    }
}
