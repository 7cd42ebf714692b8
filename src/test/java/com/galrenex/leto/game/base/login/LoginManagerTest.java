/*
 * Checks a guest login under Robolectric. At the start there is no login info. The saved user id
 * is then read back, the mobile is empty, and the generated mobile is eleven digits starting with
 * 10.
 */
package com.galrenex.leto.game.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.letobox.happy.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void guestHasIdButNoMobileAndTheGeneratedMobileIsKept() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertNull(LoginManager.getUserLoginInfo(ctx));
        TestBackend.saveGuestLogin(ctx, "10001");
        assertEquals("10001", LoginManager.getUserId(ctx));
        assertEquals("", LoginManager.getMobile(ctx));
        String mobile = LoginManager.generateMgcMobile(ctx);
        assertTrue(mobile.matches("10\\d{9}"));
        // A second call must return the stored number instead of generating a new one.
        assertEquals(mobile, LoginManager.generateMgcMobile(ctx));
    }
}
