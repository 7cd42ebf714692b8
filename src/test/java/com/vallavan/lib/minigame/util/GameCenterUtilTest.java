/*
 * Robolectric tests for GameCenterUtil.launchLetoGame routing. They check which page, sandbox
 * event or mini-game engine request each kind of game produces, and the gamecenter click report
 * the local backend receives. They also cover the storage-permission gate and the real-name
 * dialog. setUp starts the backend, turns the real-name gate off (saving the app's value for the
 * real-name tests), grants storage permission and subscribes this test to EventBus so sandbox
 * events can be collected. tearDown unsubscribes.
 */
package com.vallavan.lib.minigame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.event.LetoSandBoxAppEvent;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.letobox.backend.BackendServer;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.TestBackend;
import com.pelnefen.sandbox.cpl.view.web.YwSDK_WebActivity;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.ChallengeTaskDetailActivity;
import com.vallavan.lib.minigame.GameTaskDetailActivity;
import com.vallavan.lib.minigame.LadderGameDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCenterUtilTest {
    /**
     * Static counter, so every game in a run gets its own id and package. clickReport then cannot
     * match an earlier test's report.
     */
    private static int nextId = 7000;
    /**
     * Sandbox events posted during the test, collected by onSandboxEvent.
     */
    private final List<LetoSandBoxAppEvent> sandboxEvents = new ArrayList<>();
    private Activity activity;
    private boolean appRealName;

    @Before
    public void setUp() {
        TestBackend.start();
        // LeBoxApplication turns the real-name gate on; the routing tests launch without it, the
        // real-name tests with the app's own setting.
        appRealName = MGCSharedModel.isRealname;
        MGCSharedModel.isRealname = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSandboxEvent(LetoSandBoxAppEvent event) {
        sandboxEvents.add(event);
    }

    /**
     * Name and package come from the id; for example, id 7000 gives "游戏7000" and
     * com.example.game7000.
     */
    private static GameCenterData_Game game(int openType, int gameType, int classify, String taskId, boolean cpl) {
        GameCenterData_Game game = new GameCenterData_Game();
        game.setId(nextId++);
        game.setName("游戏" + game.getId());
        game.setOpen_type(openType);
        game.setGame_type(gameType);
        game.setClassify(classify);
        game.setYw_task_id(taskId);
        game.setCpl(cpl);
        game.setPackagename("com.example.game" + game.getId());
        return game;
    }

    /** Launches with the three-argument overload and returns the page it started, if any. */
    private Intent launch(GameCenterData_Game game) {
        // The GameExtendInfo values 3, 12 and 4 come back in the report as compact, compact_id and
        // position.
        GameCenterUtil.launchLetoGame(activity, game, new GameExtendInfo(3, 12, 4));
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the launch started no activity, as on the engine path.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static BackendServer.Report clickReport(final String gameId) {
        final BackendServer.Report[] found = new BackendServer.Report[1];
        // Polls the backend until a gamecenter report for this game id arrives. If several match,
        // the last one is kept.
        TestBackend.waitFor(() -> {
            for (BackendServer.Report r : TestBackend.server().reports()) {
                if ("gamecenter".equals(r.kind) && gameId.equals(r.query.get("game_id"))) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void assertCplPage(Intent page, String urlEnd) {
        assertEquals(YwSDK_WebActivity.class.getName(), page.getComponent().getClassName());
        // The URL is used as the failure message, so a mismatch shows it.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith(urlEnd));
    }

    private static void assertNotLaunched(GameCenterData_Game game) {
        Leto.JumpRequest last = Leto.getLastRequest();
        // Passes if the engine got no request, or got one for another game.
        assertTrue(last == null || !game.getGameId().equals(last.gameId));
    }

    @Test
    public void cplWithTaskOpensTheTaskPageAndReportsTheClick() {
        // open_type 2 with a CPL task opens detailMgc on that task and reports action 5.
        GameCenterData_Game game = game(2, 0, 0, "77", true);
        assertCplPage(launch(game), "#/detailMgc/77");
        BackendServer.Report report = clickReport(game.getGameId());
        assertEquals("5", report.query.get("action"));
        assertEquals("3", report.query.get("compact"));
        assertEquals("12", report.query.get("compact_id"));
        assertEquals("4", report.query.get("position"));
    }

    @Test
    public void cplWithoutTaskOpensTheGameList() {
        // An empty task id falls back to the game list route.
        assertCplPage(launch(game(2, 0, 0, "", true)), "#/gameList/");
    }

    @Test
    public void taskChallengeAndLadderGamesOpenTheirPages() {
        // game_type 1, 2 and 4 open the task, challenge and ladder pages. The task page uses the
        // game name as its title.
        GameCenterData_Game task = game(1, 1, 0, null, false);
        Intent page = launch(task);
        assertEquals(GameTaskDetailActivity.class.getName(), page.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(GameTaskDetailActivity.class, page).setup().get();
        assertEquals(task.getName(), shown.getTitle().toString());

        assertEquals(ChallengeTaskDetailActivity.class.getName(),
                launch(game(1, 2, 0, null, false)).getComponent().getClassName());
        assertEquals(LadderGameDetailActivity.class.getName(),
                launch(game(1, 4, 0, null, false)).getComponent().getClassName());
    }

    @Test
    public void apkGameGoesToTheSandbox() {
        // classify 50 without CPL posts a sandbox event with action 7 for this game instead of
        // calling the engine.
        GameCenterData_Game game = game(1, 0, 50, null, false);
        launch(game);
        assertEquals(game.getId(), sandboxEvents.get(0).get_gameModel().getId());
        assertEquals(7, sandboxEvents.get(0).get_action());
        assertNotLaunched(game);
    }

    @Test
    public void cplModelOfClassify50OpensTheCplPage() {
        // classify 50 with CPL set opens the CPL page and posts no sandbox event.
        assertCplPage(launch(game(1, 0, 50, "88", true)), "#/detailMgc/88");
        assertTrue(sandboxEvents.isEmpty());
    }

    @Test
    public void otherGameReachesTheMiniGameEngineAndSendsTheDot() {
        ShadowLog.clear();
        GameCenterData_Game game = game(1, 0, 1, null, false);
        // An ordinary game starts no activity. The engine gets a GAMECENTER request with a client
        // key, and the same key goes out as the ckey header of the click report.
        assertNull(launch(game));
        Leto.JumpRequest last = Leto.getLastRequest();
        assertEquals(game.getGameId(), last.gameId);
        assertEquals(LetoScene.GAMECENTER, last.scene);
        assertNotNull(last.clientKey);
        assertEquals(last.clientKey, clickReport(game.getGameId()).headers.get("ckey"));
        // The ThirdDotManager log line carries the game id.
        assertTrue(ShadowLog.getLogsForTag("ThirdDotManager").get(0).msg.contains("game_id=" + game.getGameId()));
    }

    @Test
    public void withoutStoragePermissionItToastsAndStartsNothingButReports() {
        // With storage denied, the launch toasts and starts nothing, yet still reports. The
        // five-argument overload adds module_name and module_type to the report.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameCenterData_Game game = game(1, 0, 1, null, false);
        GameCenterUtil.launchLetoGame(activity, game, new GameExtendInfo(3, 12, 4), "推荐", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请打开文件存储权限后，再重试～", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotLaunched(game);
        BackendServer.Report report = clickReport(game.getGameId());
        assertEquals("推荐", report.query.get("module_name"));
        assertEquals("2", report.query.get("module_type"));
    }

    @Test
    public void realNameVerifiedStartsTheGame() {
        // Restores the app's real-name setting, so the launch shows the verification dialog
        // instead of starting the game.
        MGCSharedModel.isRealname = appRealName;
        TestBackend.saveGuestLogin(activity, "10001");
        final GameCenterData_Game game = game(1, 0, 1, null, false);
        assertNull(launch(game));
        assertNotLaunched(game);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.leto_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.leto_idcard)).setText("110101199003070011");
        // Confirming the filled-in dialog makes the engine request arrive asynchronously, so the
        // test waits for it.
        dialog.findViewById(R.id.leto_ok).performClick();
        TestBackend.waitFor(() -> Leto.getLastRequest() != null
                && game.getGameId().equals(Leto.getLastRequest().gameId));
        assertEquals(LetoScene.GAMECENTER, Leto.getLastRequest().scene);
    }

    @Test
    public void realNameCancelledShowsTheNoticeAndStartsNothing() {
        MGCSharedModel.isRealname = appRealName;
        GameCenterData_Game game = game(1, 0, 1, null, false);
        launch(game);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the dialog shows the real-name failure alert and launches nothing.
        dialog.findViewById(R.id.leto_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(notice);
        assertEquals("实名认证失败", shadowOf(notice).getTitle().toString());
        assertNotLaunched(game);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
