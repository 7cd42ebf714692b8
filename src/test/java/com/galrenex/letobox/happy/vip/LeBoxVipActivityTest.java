/*
 * Robolectric tests for the VIP purchase page. Each test fetches the card list from the local test
 * backend as a guest, hands it to the activity as JSON, and checks what the page shows: the header
 * texts, the two-column card grid with its selected and unselected colours, the purchase toast for
 * the chosen card, the back button, and the member agreement page. setUp must finish before open()
 * runs, because the intent carries the cards it fetched.
 */
package com.galrenex.letobox.happy.vip;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.bean.VipCardBean;
import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;
import com.galrenex.leto.game.base.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.listener.ILetoVipCardListener;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.TestBackend;
import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeBoxVipActivityTest {
    /**
     * Card list as the backend returned it in setUp. open() serializes it back into each page's
     * intent, so the page shows exactly this data.
     */
    private VipCardResultBean cards;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.saveGuestLogin(RuntimeEnvironment.getApplication(), "20000");
        // The callback fills this holder, and waitFor below polls it. setUp therefore blocks until
        // the fetch has answered.
        AtomicReference<VipCardResultBean> got = new AtomicReference<>();
        MGCApiUtil.getVipCardList(RuntimeEnvironment.getApplication(), new ILetoVipCardListener() {
            @Override
            public void onSuccess(VipCardResultBean result) {
                got.set(result);
            }

            @Override
            public void onFail(String code, String msg) {
                // A failed fetch fails setup with the backend's code and message, rather than
                // leaving the holder empty until waitFor gives up.
                throw new AssertionError(code + " " + msg);
            }
        });
        TestBackend.waitFor(() -> got.get() != null);
        cards = got.get();
    }

    private LeBoxVipActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeBoxVipActivity.class);
        // The page reads its cards from the VIP_CARD extra as a JSON string.
        intent.putExtra("VIP_CARD", new Gson().toJson(cards));
        LeBoxVipActivity page = Robolectric.buildActivity(LeBoxVipActivity.class, intent).setup().get();
        // Lets the list's layout and any posted work run, so card views exist before tests query
        // them.
        idle();
        return page;
    }

    private static void idle() {
        // Advances the main looper's clock by one second, which runs immediate tasks and tasks
        // posted with delays up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(LeBoxVipActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static View card(LeBoxVipActivity page, int position) {
        RecyclerView list = page.findViewById(R.id.vip_card_list);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers pass only on-screen positions.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String statuses(LeBoxVipActivity page) {
        java.util.List<Boolean> out = new java.util.ArrayList<>();
        // Reads the adapter's models, not the views, so cards with no bound view are covered too.
        // For example, three cards with the second chosen give "[false, true, false]".
        for (VipCardBean c : page.cardAdapter.getCards()) {
            out.add(c.status);
        }
        return out.toString();
    }

    private static int colour(View card) {
        // The card background must be a GradientDrawable. Its solid colour is what tells selected
        // from unselected.
        return ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
    }

    private static int colour(int drawableId) {
        // Reference colours come from the drawable resources themselves, so the assertions hold
        // whatever colour values the resources define.
        GradientDrawable d = (GradientDrawable) RuntimeEnvironment.getApplication().getDrawable(drawableId);
        return d.getColor().getDefaultColor();
    }

    @Test
    public void nonMemberPageSelectsACardAndAsksForPurchase() {
        LeBoxVipActivity page = open();
        // The guest name is a fixed prefix followed by the id saved in setUp.
        assertEquals("游客20000", text(page, R.id.username));
        assertEquals("您当前未开通开心盒子会员", text(page, R.id.userstatus));
        assertEquals("立即开通", text(page, R.id.leto_ok));
        assertEquals("VIP会员免广告", text(page, com.pelnefen.sandbox.cpl.R.id.tv_title));

        int selected = colour(R.drawable.lebox_vip_list_item_vip_bg_selected);
        int unselected = colour(R.drawable.lebox_vip_list_item_vip_bg_unselect);
        RecyclerView list = page.findViewById(R.id.vip_card_list);
        assertTrue(list.getChildCount() >= 2);
        // two cards a row
        assertEquals(card(page, 0).getTop(), card(page, 1).getTop());
        assertTrue(card(page, 0).getLeft() < card(page, 1).getLeft());
        // The first card starts out selected and the rest unselected.
        assertEquals(selected, colour(card(page, 0)));
        assertEquals(unselected, colour(card(page, 1)));

        // the highlighted card is the chosen one
        page.findViewById(R.id.leto_ok).performClick();
        // The toast names the currently selected card's title, here the first card's.
        assertEquals("goto purchase月卡", ShadowToast.getTextOfLatestToast());

        card(page, 1).performClick();
        idle();
        assertEquals(unselected, colour(card(page, 0)));
        assertEquals(selected, colour(card(page, 1)));
        // the card below the screen is marked unselected too
        assertEquals("[false, true, false]", statuses(page));
        page.findViewById(R.id.leto_ok).performClick();
        assertEquals("goto purchase季卡", ShadowToast.getTextOfLatestToast());

        page.findViewById(com.pelnefen.sandbox.cpl.R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void memberPageShowsDaysLeftAndOpensTheAgreement() {
        // Storing a VIP state before opening the page switches it to member mode. The 12 in
        // vip_expire_day appears in the status text.
        LoginManager.setUserVip(RuntimeEnvironment.getApplication(), "{\"is_vip\":1,\"vip_expire_day\":12}");
        LeBoxVipActivity page = open();
        assertEquals("会员免广告剩余：12 天", text(page, R.id.userstatus));
        assertEquals("立即续费", text(page, R.id.leto_ok));

        // The agreement link starts WebViewActivity. The test then builds that activity from the
        // recorded intent to check its title and loaded URL.
        page.findViewById(R.id.user_proxy).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        View content = web.findViewById(android.R.id.content);
        assertEquals("会员服务协议", find(content, TextView.class).getText().toString());
        WebView webView = find(content, WebView.class);
        // The agreement page loads the buy_agreement URL from the fetched card list.
        assertEquals(cards.getBuy_agreement(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(cards.getBuy_agreement().startsWith("http"));
    }

    /**
     * Depth-first search that includes the root, returns the first view of the requested type, and
     * returns null if no view matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
