/*
 * Robolectric tests for the task web page and its download helper page. They check the URLs the
 * open overloads build, the answers of the JavaScript bridge named "android" (called
 * reflectively), the download task branches and the helper handing a URL back, sandbox EventBus
 * events and package broadcasts turned into evaluated JavaScript, which links stay in the web
 * view, and the back key and download float across the lifecycle. Pages started through launch are
 * destroyed after each test, and the static back-key flag is reset so that it does not leak into
 * later tests.
 */
package com.pelnefen.sandbox.cpl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;


import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.event.LetoSandBoxAppEvent;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.DeviceUtil;
import com.galrenex.leto.game.base.view.BaseDownloadFloat;
import com.pelnefen.sandbox.cpl.utils.SharedPreferencesUtils;
import com.pelnefen.sandbox.cpl.view.H5DownloadHelpActivity;
import com.pelnefen.sandbox.cpl.view.web.YwSDK_WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CplTaskPageTest {
    private static final String GAME = "com.demo.game";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity started through launch, so tearDown can end them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            // Runs each page through pause, stop and destroy, so its lifecycle ends before the
            // next test begins.
            c.pause().stop().destroy();
        }
        YwSDK.mDirectCloseWebViewWhenKeyBack = false;
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private Intent started() {
        // Pops the next activity recorded as started from the application context. Calls must
        // follow the order in which the activities were started.
        return shadowOf((android.app.Application) ctx).getNextStartedActivity();
    }

    private YwSDK_WebActivity page(GameModel game) {
        // The page URL already carries a query and is on the same host that
        // onlyTheTaskSiteStaysBesideTheBridge treats as the task site.
        Intent i = new Intent(ctx, YwSDK_WebActivity.class).putExtra("url", "https://cpl.example?x=1");
        if (game != null) i.putExtra("gameModel", game);
        return launch(YwSDK_WebActivity.class, i);
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.web_view);
    }

    private static Object js(Activity a, String name, Object... args) throws Exception {
        // Robolectric records the objects passed to addJavascriptInterface, and the page registers
        // its bridge under "android".
        Object bridge = shadowOf(web(a)).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            // Methods match by name and argument count only, and the first declared match wins.
            // setAccessible allows non-public methods, and invoke unboxes the arguments as needed.
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static String lastJs(Activity a) {
        // Idles the main looper first, so any script posted there has been evaluated before the
        // last one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web(a)).getLastEvaluatedJavascript();
    }

    private void installGame() {
        // Registers a fake installed package and a launcher activity for it, so that isInstall,
        // getAppInfos and launching GAME all find it.
        PackageInfo pi = new PackageInfo();
        pi.packageName = GAME;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = GAME;
        shadowOf(ctx.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = GAME;
        ri.activityInfo.name = GAME + ".Main";
        ri.activityInfo.applicationInfo = pi.applicationInfo;
        // The resolve info is keyed by the MAIN/LAUNCHER intent limited to the package, which is
        // what lets the page launch the game.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), ri);
    }

    private static GameModel game(String pkg) {
        GameModel g = new GameModel();
        g.setPackagename(pkg);
        // The task id is padded with spaces. openRoutes expects detailMgc/77, so the page trims
        // it.
        g.setYw_task_id(" 77 ");
        return g;
    }

    private static String task(int method) {
        // downloadMethod chooses the branch. 0 launches the installed game directly, and 1 opens
        // the help page on downloadUrl, as downloadTaskBranchesAndHelperHandBack shows.
        return "{\"downloadMethod\":" + method + ",\"packageName\":\"" + GAME
                + "\",\"downloadUrl\":\"https://dl.example/page\",\"appName\":\"Demo\",\"stageId\":77}";
    }

    @Test
    public void openRoutes() {
        LoginResultBean user = new LoginResultBean();
        user.setMem_id("u42");
        LoginManager.saveLoginInfo(ctx, user);
        // The plain open uses just the base and supplement. The typed opens append who, then the
        // route.
        String base = YwSDK_WebActivity.getBaseUrl() + YwSDK.supplementUrl;
        String who = "&androidId=" + DeviceUtil.getAndroidId(ctx) + "&mgcUserId=u42&needLogin=1#/";
        assertTrue(YwSDK.supplementUrl.contains("appId="));

        YwSDK_WebActivity.open(ctx);
        assertEquals(base, started().getStringExtra("url"));
        String[] routes = {"detailSimple/", "cpaDetail/", "detailMgc/", "gameList/"};
        // Type maps to routes[type - 2]; for example, type 3 gives cpaDetail/.
        for (int type = 2; type <= 5; type++) {
            YwSDK_WebActivity.open(ctx, type);
            assertEquals(base + who + routes[type - 2], started().getStringExtra("url"));
        }
        // A stage id with type 3 becomes the cpaDetail path and is also passed on as the stageId
        // extra.
        YwSDK_WebActivity.open(ctx, "88", 3);
        Intent i = started();
        assertEquals(base + who + "cpaDetail/88", i.getStringExtra("url"));
        assertEquals("88", i.getStringExtra("stageId"));
        // Opening with a GameModel uses its trimmed task id on the detailMgc route.
        YwSDK_WebActivity.open(ctx, game(GAME));
        i = started();
        assertEquals(base + who + "detailMgc/77", i.getStringExtra("url"));

        // Launching from that intent loads the same URL and keeps the game model on the page.
        YwSDK_WebActivity page = launch(YwSDK_WebActivity.class, i);
        assertEquals(base + who + "detailMgc/77", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(GAME, page.getMSandboxGameModel().getPackagename());
    }

    @Test
    public void bridgeAnswers() throws Exception {
        installGame();
        YwSDK_WebActivity page = page(null);
        JSONObject dev = new JSONObject((String) js(page, "getDevicesInfo"));
        assertEquals(ctx.getPackageName(), dev.getString("packageName"));
        assertEquals(DeviceUtil.getAndroidId(ctx), js(page, "getAndroidId"));
        // The UUID is the same across calls, not regenerated each time.
        assertEquals(js(page, "getUUid"), js(page, "getUUid"));
        assertEquals(true, js(page, "isInstall", GAME));
        assertEquals(false, js(page, "isInstall", "com.not.there"));
        assertTrue(((String) js(page, "getAppInfos")).contains(GAME));
        assertEquals(true, js(page, "checkUsageStatsPermission")); // Robolectric allows app ops no test has set
        assertEquals(0L, js(page, "getForceUserTime", "com.not.there"));
        // Nothing has been downloaded yet, so progress is 0.
        assertEquals(0, js(page, "getDownloadProgress"));

        // clearApkCache empties the download directory. The test plants old.apk there and then
        // expects zero entries.
        File apk = new File(YwSDK_WebActivity.Companion.getDownloadPath(), "old.apk");
        assertTrue(apk.createNewFile());
        js(page, "clearApkCache");
        assertEquals(0, new File(YwSDK_WebActivity.Companion.getDownloadPath()).list().length);

        js(page, "closeCurrentUI");
        assertTrue(page.isFinishing());
    }

    @Test
    public void downloadTaskBranchesAndHelperHandBack() throws Exception {
        installGame();
        YwSDK_WebActivity page = page(null);

        // Method 0 with the game installed starts the game and reports launch_end to the page's
        // script.
        js(page, "startDownloadTask", task(0), "");
        assertEquals(GAME, started().getComponent().getPackageName());
        assertEquals("javascript:launch_sand_box(\"launch_end\",\"" + GAME + "\")", lastJs(page));

        js(page, "startDownloadTask", task(1), "");
        Intent help = started();
        assertEquals(H5DownloadHelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://dl.example/page", help.getStringExtra("url"));

        H5DownloadHelpActivity helper = launch(H5DownloadHelpActivity.class, help);
        // The helper's bridge gets the page document and takes apkUrl from the embedded object. It
        // then closes, saves the URL under the package name in preferences, gives it to the task
        // page's model, and the game is started.
        js(helper, "getDocument", "<script>var d={\"apkUrl\":\"https://dl.example/g.apk\",\"size\":1}</script>");
        assertTrue(helper.isFinishing());
        assertEquals("https://dl.example/g.apk", SharedPreferencesUtils.getParam(GAME, ""));
        assertEquals("https://dl.example/g.apk", page.getMSandboxGameModel().getPackageurl());
        assertEquals(GAME, started().getComponent().getPackageName());

        // With the model's URL cleared, a second method-1 task starts the game at once and
        // restores the URL saved under the package, without opening the helper.
        page.getMSandboxGameModel().setPackageurl(null);
        js(page, "startDownloadTask", task(1), "");
        assertEquals(GAME, started().getComponent().getPackageName());
        assertEquals("https://dl.example/g.apk", page.getMSandboxGameModel().getPackageurl());
    }

    @Test
    public void helperDownloadStartHandsBack() throws Exception {
        installGame();
        YwSDK_WebActivity page = page(null);
        js(page, "startDownloadTask", task(1), "");
        H5DownloadHelpActivity helper = launch(H5DownloadHelpActivity.class, started());
        // A direct apk download in the helper's web view is handed back the same way: the helper
        // finishes and the URL is saved under the package.
        shadowOf(web(helper)).getDownloadListener()
                .onDownloadStart("https://dl.example/d.apk", "ua", "", "application/vnd.android.package-archive", 10);
        assertTrue(helper.isFinishing());
        assertEquals("https://dl.example/d.apk", SharedPreferencesUtils.getParam(GAME, ""));
    }

    @Test
    public void sandboxEventsAndBroadcastsBecomeJsCalls() throws Exception {
        YwSDK_WebActivity page = page(game(GAME));
        // The expected script prefix for each action from 0 to 9. A null entry means that action's
        // script is not checked.
        String[] expected = {"download_result(\"start\"", "download_result(\"start\"", "download_result(\"success\"", null,
                "download_result(\"install\"", "download_result(\"installed\"", "download_result(\"install_fail\"",
                "launch_sand_box(\"launch_start\"", "launch_sand_box(\"launch_end\"", "launch_sand_box(\"launch_fail\""};
        for (int action = 0; action <= 9; action++) {
            EventBus.getDefault().post(new LetoSandBoxAppEvent(game(GAME), action, 40, "m" + action));
            String js = lastJs(page);
            if (expected[action] != null) {
                // Each script passes the event's message as its second argument; for example,
                // action 2 gives download_result("success","m2").
                assertEquals("javascript:" + expected[action] + ",\"m" + action + "\")", js);
            }
        }
        // Progress carried by the events, 40 here, is what the bridge reports.
        assertEquals(40, js(page, "getDownloadProgress"));
        // An event for another package produces no script, so the last one is still action 9's.
        EventBus.getDefault().post(new LetoSandBoxAppEvent(game("com.other"), 2, 0, "other"));
        assertEquals("javascript:launch_sand_box(\"launch_fail\",\"m9\")", lastJs(page));
        EventBus.getDefault().post(new LetoSandBoxAppEvent(game(GAME), 2, 0, "{\"pkg\":\"a\"}"));
        // Quotes in the message are escaped inside the JavaScript string literal.
        assertEquals("javascript:download_result(\"success\",\"{\\\"pkg\\\":\\\"a\\\"}\")", lastJs(page));

        // Add and remove broadcasts for GAME become installed and uninstalled calls with an empty
        // message.
        ctx.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
        assertEquals("javascript:download_result(\"installed\",\"\")", lastJs(page));
        ctx.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + GAME)));
        assertEquals("javascript:download_result(\"uninstalled\",\"\")", lastJs(page));
    }

    @Test
    public void onlyTheTaskSiteStaysBesideTheBridge() {
        YwSDK_WebActivity page = page(null);
        WebView web = web(page);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the task site loads in the web view. A link on another host is consumed
        // without loading (the last URL stays the same) and is sent out as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://cpl.example/task?id=2"));
        assertEquals("https://cpl.example/task?id=2", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertEquals("https://cpl.example/task?id=2", shadowOf(web).getLastLoadedUrl());
        Intent out = started();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://other.example/page", out.getDataString());
    }

    @Test
    public void backAndDownloadFloat() {
        // Built directly rather than through launch, because the test drives pause, resume and
        // destroy itself.
        ActivityController<YwSDK_WebActivity> c = Robolectric.buildActivity(YwSDK_WebActivity.class,
                new Intent(ctx, YwSDK_WebActivity.class).putExtra("url", "https://cpl.example?x=1")).setup();
        YwSDK_WebActivity page = c.get();
        BaseDownloadFloat dl = page.getMDownloadFloatView();
        dl.setGameMode(game(GAME));
        // The float shows once it has a game, hides on pause and shows again on resume.
        assertTrue(dl.isShowing());
        c.pause();
        assertFalse(dl.isShowing());
        c.resume();
        assertTrue(dl.isShowing());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history available, back calls goBack once and the page stays open.
        shadowOf(web(page)).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With the static flag set, back finishes the page even though the web view could go back.
        YwSDK.mDirectCloseWebViewWhenKeyBack = true;
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());

        // Destroying the page hides the float and clears its game.
        c.pause().stop().destroy();
        assertFalse(dl.isShowing());
        assertNull(dl.getDownloadingGameMode());
    }
}
