/*
 * Tests the two real-name dialogs, the fragment LeboxAntiAddictionDialog and the plain
 * LeboxAntiAddictionNewDialog, against the local backend. Cases cover ID format and adult checks,
 * input checks that reject before any request, server verification that updates the saved login,
 * refusal, close, outside touch, the lock-screen window type, and behaviour under
 * anti_addiction_type 2 and 4. setUp resets the static flags the dialogs read and saves a guest
 * login. listener appends each callback name to heard, so callback order can be asserted as a
 * string. click() first moves the clock past the dialogs' click guard.
 */
package com.galrenex.letobox.happy.fcm.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrenex.leto.game.base.LetoCore;
import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.ThirdpartyResult;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.TestBackend;
import com.pelnefen.game.fcm.BirthdayToAgeUtil;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.pelnefen.game.fcm.listener.onIdCardVerifiedListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RealNameDialogsTest {
    /**
     * ADULT has a valid check character and a birth date more than 18 years back; MINOR also has a
     * valid check character, but its birth year makes the holder under 18.
     */
    static final String ADULT = "110101199003070011";
    static final String MINOR = "110101202003070024";
    /**
     * Both dialogs show this toast for a minor's ID before any request is sent.
     */
    static final String MINORS_MSG = "为呵护未成年人健康，开心盒子依据法规不提供未成年人游戏服务";

    private Activity activity;
    /**
     * Holds callback names in arrival order; tests compare heard.toString(), for example "[cancel,
     * fail]".
     */
    private final List<String> heard = new ArrayList<>();
    private final onIdCardVerifiedListener listener = new onIdCardVerifiedListener() {
        public void onFail() { heard.add("fail"); }
        public void onClick() { heard.add("click"); }
        public void onIdCardVerified() { heard.add("verified"); }
        public void onCancel() { heard.add("cancel"); }
    };

    @Before
    public void setUp() {
        TestBackend.start();
        // These statics outlive a single dialog, so each test starts from type 0, no lock screen,
        // and the fragment dialog not marked as shown.
        MGCSharedModel.anti_addiction_type = 0;
        LetoCore.isLockSceenShow = false;
        LeboxAntiAddictionDialog.isShown = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestBackend.saveGuestLogin(activity, "20001");
    }

    /** 17 digits plus their check character. */
    static String withCheck(String first17) {
        // Worked example: for ADULT's first 17 digits the weighted sum is 154, and 154 % 11 = 0
        // picks '1', ADULT's last character. MINOR's sum is 107, which gives 8 and picks '4'.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * w[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }

    static String idBornOn(Calendar day) {
        // Locale.US keeps the date digits ASCII; the region "110101" and the sequence "001" are
        // fixed.
        return withCheck("110101" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()) + "001");
    }

    /**
     * Advancing one second also runs anything already posted, so earlier toasts and callbacks
     * settle before the next click.
     */
    static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click guard
        root.findViewById(id).performClick();
    }

    static void fill(View root, String name, String idno) {
        ((TextView) root.findViewById(R.id.leto_name)).setText(name);
        ((TextView) root.findViewById(R.id.leto_idcard)).setText(idno);
    }

    static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private LeboxAntiAddictionDialog showFragment() {
        // show() returns null while a fragment dialog is already up. The idle lets the fragment
        // create its view, so getView() is non-null for callers.
        LeboxAntiAddictionDialog d = LeboxAntiAddictionDialog.show(activity.getFragmentManager());
        d.setOnIdCardVerified(listener);
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private LeboxAntiAddictionNewDialog showPlain(String gameId) {
        // The plain dialog's views are used right after show without idling the looper.
        LeboxAntiAddictionNewDialog d = LeboxAntiAddictionNewDialog.show(activity, gameId);
        d.setOnIdCardVerified(listener);
        return d;
    }

    private LoginResultBean login() {
        return LoginManager.getUserLoginInfo(activity);
    }

    @Test
    public void idRules() {
        LeboxAntiAddictionDialog fragment = new LeboxAntiAddictionDialog();
        LeboxAntiAddictionNewDialog plain = new LeboxAntiAddictionNewDialog(activity);
        // Both validators must agree. A lowercase x is accepted like X, and the 15-digit form is
        // valid. A wrong check character, 17 digits, the empty string and a region starting with 0
        // are rejected.
        String[] good = {ADULT, "11010519491231002X", "11010519491231002x", "110101900307001"};
        String[] bad = {"110101199003070012", "11010119900307001", "", "010101199003070011"};
        for (String id : good) {
            assertTrue(id, fragment.isIdCardValid(id) && plain.isIdCardValid(id));
        }
        for (String id : bad) {
            assertFalse(id, fragment.isIdCardValid(id) || plain.isIdCardValid(id));
        }
        // At the boundary, someone born exactly 18 years before today counts as adult and one day
        // later does not. The 15-digit form with year digits 90 is read as adult.
        Calendar birthday18 = Calendar.getInstance();
        birthday18.add(Calendar.YEAR, -18);
        assertTrue(BirthdayToAgeUtil.isAdult(idBornOn(birthday18)));
        birthday18.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(BirthdayToAgeUtil.isAdult(idBornOn(birthday18)));
        assertTrue(BirthdayToAgeUtil.isAdult("110101900307001"));
        assertFalse(BirthdayToAgeUtil.isAdult(MINOR));
    }

    /**
     * Three rejects in order: empty name, bad check character, minor. Each yields its own toast,
     * and none reaches the listener or changes the saved real-name status.
     */
    private void localChecksSendNothing(View root) {
        fill(root, "", ADULT);
        click(root, R.id.leto_ok);
        assertEquals("请输入正确的名字", ShadowToast.getTextOfLatestToast());
        fill(root, "张三", "110101199003070012");
        click(root, R.id.leto_ok);
        assertEquals("身份证号格式错误", ShadowToast.getTextOfLatestToast());
        fill(root, "张三", MINOR);
        click(root, R.id.leto_ok);
        assertEquals(MINORS_MSG, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(heard.isEmpty()); // no onClick: the request is sent only after it
        assertEquals(0, login().getRealname_status());
    }

    @Test
    public void localChecksInBothDialogs() {
        LeboxAntiAddictionNewDialog plain = showPlain("g1");
        localChecksSendNothing(root(plain));
        // No request was sent, so the loading dialog was never created.
        assertNull(plain.loadingDialog);
        LeboxAntiAddictionDialog fragment = showFragment();
        localChecksSendNothing(fragment.getView());
        assertNull(fragment.loadingDialog);
    }

    @Test
    public void fragmentDialogVerifiesAdult() {
        LeboxAntiAddictionDialog d = showFragment();
        // A second show while the first dialog is up returns null.
        assertNull(LeboxAntiAddictionDialog.show(activity.getFragmentManager()));
        fill(d.getView(), "张三", ADULT);
        click(d.getView(), R.id.leto_ok);
        assertTrue(d.loadingDialog.isShowing());
        // onClick is reported as soon as the request goes out, before the answer arrives.
        assertEquals("[click]", heard.toString());
        TestBackend.waitFor(() -> heard.contains("verified"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.loadingDialog.isShowing());
        // Success removes the fragment as well as hiding the loading dialog.
        assertFalse(d.isAdded());
        LoginResultBean info = login();
        // The saved birthday is ADULT's eight date digits, and both the real-name status and the
        // adult flag become 1.
        assertEquals("19900307", info.getBirthday());
        assertEquals(1, info.getRealname_status());
        assertEquals(1, info.getIs_adult());

        LeboxAntiAddictionDialog next = showFragment();
        // The next dialog is prefilled with the name and number last verified.
        assertEquals("张三", text(next.getView(), R.id.leto_name));
        assertEquals(ADULT, text(next.getView(), R.id.leto_idcard));
    }

    /**
     * Records each error code the app reports for this request: 0 on success, and -1 when type 4's
     * back press cancels.
     */
    static class Request extends ResetIDCardRequest {
        final List<Integer> results = new ArrayList<>();

        @Override
        public void notifyResetIDCardResult(ThirdpartyResult result) {
            results.add(result.getErrCode());
        }
    }

    @Test
    public void appHandlerVerifiesAdultInPlainDialog() {
        Request request = new Request();
        request.setGameId("g1");
        // The app's registered handler shows a plain dialog for the game, so the latest dialog is
        // that one.
        LetoEvents.getResetIDCardListener().notify(activity, request);
        LeboxAntiAddictionNewDialog d = (LeboxAntiAddictionNewDialog) ShadowDialog.getLatestDialog();
        View root = root(d);
        fill(root, "李四", ADULT);
        click(root, R.id.leto_ok);
        assertTrue(d.loadingDialog.isShowing());
        // In this path the result is learned from the request, not from the listener.
        TestBackend.waitFor(() -> !request.results.isEmpty());
        assertEquals("[0]", request.results.toString());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertFalse(d.loadingDialog.isShowing());
        assertEquals("19900307", login().getBirthday());
        assertEquals(1, login().getIs_adult());

        LeboxAntiAddictionNewDialog next = showPlain("g2");
        assertEquals("李四", text(root(next), R.id.leto_name));
        assertEquals(ADULT, text(root(next), R.id.leto_idcard));
    }

    @Test
    public void serverRefusalKeepsDialog() {
        LeboxAntiAddictionNewDialog d = showPlain("g1");
        View root = root(d);
        fill(root, "张三", withCheck("11010119900230001")); // 30 February: passes the app's format
        click(root, R.id.leto_ok);
        TestBackend.waitFor(() -> !d.loadingDialog.isShowing());
        // The toast joins a fixed prefix with the backend's message; the dialog stays open, and
        // only the click reached the listener.
        assertEquals("实名认证失败: invalid id card", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals("[click]", heard.toString());
        assertEquals(0, login().getRealname_status());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(FcmSpUtil.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as true, so false means a close has written it.
     */
    private static boolean firstTry() {
        return prefs().getBoolean("prfs_fcm_first_try", true);
    }

    @Test
    public void closeTellsListenerAndClearsFirstTry() {
        LeboxAntiAddictionNewDialog plain = showPlain("g1");
        click(root(plain), R.id.leto_close);
        assertFalse(plain.isShowing());
        assertFalse(firstTry());
        LeboxAntiAddictionDialog fragment = showFragment();
        click(fragment.getView(), R.id.leto_close);
        // The two closes together produce exactly cancel then fail, and the fragment's isShown
        // flag is cleared.
        assertEquals("[cancel, fail]", heard.toString());
        assertFalse(LeboxAntiAddictionDialog.isShown);
    }

    @Test
    public void outsideTouchLetsTheFragmentDialogShowAgain() {
        Dialog dialog = showFragment().getDialog();
        // An ACTION_UP at -100,-100 lies outside the window. After that dismissal isShown is
        // cleared, so calling show() again returns a dialog.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -100, -100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNotNull(LeboxAntiAddictionDialog.show(activity.getFragmentManager()));
    }

    @Test
    public void overTheLockScreenBothStayAppWindows() {
        // With the lock-screen flag set, both dialogs must keep the application window type and
        // add FLAG_SHOW_WHEN_LOCKED.
        LetoCore.isLockSceenShow = true;
        for (Dialog d : new Dialog[]{showPlain("g1"), showFragment().getDialog()}) {
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, lp.type);
            assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        }
    }

    @Test
    public void type2ForcesVerification() {
        // Type 2 leaves no way out. The plain dialog's close is INVISIBLE and back is ignored; the
        // fragment's close is GONE and it is not cancelable; no callback fires.
        MGCSharedModel.anti_addiction_type = 2;
        LeboxAntiAddictionNewDialog plain = showPlain("g1");
        assertEquals(View.INVISIBLE, root(plain).findViewById(R.id.leto_close).getVisibility());
        plain.onBackPressed();
        assertTrue(plain.isShowing());
        LeboxAntiAddictionDialog fragment = showFragment();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.leto_close).getVisibility());
        assertFalse(fragment.isCancelable());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void type4MarksGameAndBackCancels() {
        // Under type 4, opening for game g7 stores today's day under that game's key. Back then
        // closes the dialog and answers the request with -1 exactly once.
        MGCSharedModel.anti_addiction_type = 4;
        Request request = new Request();
        request.setGameId("g7");
        LetoEvents.getResetIDCardListener().notify(activity, request);
        LeboxAntiAddictionNewDialog d = (LeboxAntiAddictionNewDialog) ShadowDialog.getLatestDialog();
        assertEquals(FcmSpUtil.getDay(), prefs().getString("prfs_fcm_game_g7", null));
        d.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals("[-1]", request.results.toString()); // answered once

        // A plain dialog opened directly reports a back press to its listener as cancel.
        showPlain("g8").onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel]", heard.toString());
    }
}
