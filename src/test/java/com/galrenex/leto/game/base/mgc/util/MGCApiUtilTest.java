/*
 * Runs MGCApiUtil's VIP calls against the local TestBackend under Robolectric. A member with a far
 * expiry must be VIP, an expired member and an unknown id must not, and the card list must have
 * three entries. Each call answers through a callback, so the result goes into an AtomicReference
 * that TestBackend.waitFor polls.
 */
package com.galrenex.leto.game.base.mgc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LoginVipInfoBean;
import com.galrenex.leto.game.base.listener.ILetoVipCardListener;
import com.galrenex.leto.game.base.listener.ILetoVipInfoListener;
import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;
import com.galrenex.letobox.happy.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MGCApiUtilTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Started before each test so the API calls have a server to reach.
        TestBackend.start();
    }

    private LoginVipInfoBean vipInfoOf(String memId) {
        // The VIP lookup is for the logged-in user, so saving a guest login first picks whose info
        // comes back.
        TestBackend.saveGuestLogin(ctx, memId);
        AtomicReference<LoginVipInfoBean> heard = new AtomicReference<>();
        MGCApiUtil.getUserVipInfo(ctx, new ILetoVipInfoListener() {
            @Override
            public void onSuccess(LoginVipInfoBean vipInfo) {
                heard.set(vipInfo);
            }

            @Override
            public void onFail(String code, String msg) {
                // A failure sets nothing, so it is raised as an AssertionError carrying the
                // server's code and message.
                throw new AssertionError("vip info failed: " + code + " " + msg);
            }
        });
        // Blocks until the callback has stored a result. The callback may run on another thread,
        // which is why the result goes into an AtomicReference.
        TestBackend.waitFor(() -> heard.get() != null);
        return heard.get();
    }

    @Test
    public void memberIsVipUntilExpiryFromMembersFile() {
        LoginVipInfoBean info = vipInfoOf("10001");
        assertTrue(info.isVip());
        assertEquals("2099-12-31", info.getVip_expire_time());
        // Only a positive count is checked, since the number of days left depends on the current
        // date.
        assertTrue(info.getVip_expire_day() > 0);
    }

    @Test
    public void expiredMemberAndStrangerAreNotVip() {
        LoginVipInfoBean expired = vipInfoOf("10002");
        assertFalse(expired.isVip());
        // An expired membership reports zero days left, not a negative count.
        assertEquals(0, expired.getVip_expire_day());
        assertFalse(vipInfoOf("424242").isVip());
    }

    @Test
    public void cardListComesFromCardsFile() {
        AtomicReference<VipCardResultBean> heard = new AtomicReference<>();
        MGCApiUtil.getVipCardList(ctx, new ILetoVipCardListener() {
            @Override
            public void onSuccess(VipCardResultBean bean) {
                heard.set(bean);
            }

            @Override
            public void onFail(String code, String message) {
                throw new AssertionError("card list failed: " + code + " " + message);
            }
        });
        TestBackend.waitFor(() -> heard.get() != null);
        VipCardResultBean cards = heard.get();
        assertEquals(3, cards.getGoods_list().size());
        assertEquals("月卡", cards.getGoods_list().get(0).getName());
        assertEquals("18", cards.getGoods_list().get(0).dis_cost);
        assertTrue(cards.getBuy_agreement().endsWith("/vip/agreement.html"));
    }
}
