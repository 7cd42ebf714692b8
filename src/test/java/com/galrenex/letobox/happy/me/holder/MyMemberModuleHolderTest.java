/*
 * Tests the member panel holder against the local backend. After create(), the holder loads the
 * card list and the VIP state for the saved member id, fills the price, name and action texts, and
 * stores the VIP info through LoginManager. Member id 20000 comes back as a non-member and 10001
 * as a member. A tap on the panel is ignored until the cards have arrived; after that, it starts
 * the VIP page with the card list as JSON.
 */
package com.galrenex.letobox.happy.me.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrenex.leto.game.base.bean.LoginVipInfoBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.TestBackend;
import com.galrenex.letobox.happy.vip.LeBoxVipActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMemberModuleHolderTest {
    private Activity host;

    @Before
    public void setUp() {
        TestBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The login is saved before create() so the holder's requests use this member id. Adding
     * itemView to a parent set as content attaches it to the window.
     */
    private MyMemberModuleHolder create(String memId) {
        TestBackend.saveGuestLogin(host, memId);
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MyMemberModuleHolder holder = MyMemberModuleHolder.create(host, parent);
        parent.addView(holder.itemView);
        return holder;
    }

    private static String text(MyMemberModuleHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void nonMemberSeesFirstCardAndOpenAction() {
        MyMemberModuleHolder holder = create("20000");
        // a tap before the cards arrived does nothing
        holder.itemView.findViewById(R.id.ll_vip).performClick();
        // Null means the early tap started nothing.
        assertNull(shadowOf(host).getNextStartedActivity());

        // Both texts are waited for, since either may be filled first.
        TestBackend.waitFor(() -> text(holder, R.id.vip_price).length() > 0
                && text(holder, R.id.vip_action).length() > 0);
        assertEquals("18", text(holder, R.id.vip_price));
        assertEquals("元月卡免广告", text(holder, R.id.vip_name));
        assertEquals("去开通  >", text(holder, R.id.vip_action));
        // The holder stored the user's VIP info as JSON; for 20000 it is not VIP.
        LoginVipInfoBean stored = new Gson().fromJson(LoginManager.getUserVip(host), LoginVipInfoBean.class);
        assertFalse(stored.isVip());

        // past the click guard of the first tap, the panel opens the VIP page with the card list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        holder.itemView.findViewById(R.id.ll_vip).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LeBoxVipActivity.class.getName(), started.getComponent().getClassName());
        // The card list travels as a Gson JSON string in VIP_CARD and is parsed back here with the
        // same bean class.
        VipCardResultBean cards = new Gson().fromJson(started.getStringExtra("VIP_CARD"), VipCardResultBean.class);
        assertEquals(3, cards.getGoods_list().size());
        assertEquals("季卡", cards.getGoods_list().get(1).getName());
        assertTrue(cards.getBuy_agreement().endsWith("agreement.html"));
    }

    @Test
    public void memberSeesRenewAction() {
        MyMemberModuleHolder holder = create("10001");
        TestBackend.waitFor(() -> text(holder, R.id.vip_action).length() > 0
                && text(holder, R.id.vip_price).length() > 0);
        // Only the action text depends on membership; the price is the same first card a
        // non-member sees.
        assertEquals("续费  >", text(holder, R.id.vip_action));
        assertEquals("18", text(holder, R.id.vip_price));
        LoginVipInfoBean stored = new Gson().fromJson(LoginManager.getUserVip(host), LoginVipInfoBean.class);
        // The stored VIP state agrees with the renew text shown.
        assertTrue(stored.isVip());
        assertTrue(stored.getVip_expire_day() > 0);
    }
}
