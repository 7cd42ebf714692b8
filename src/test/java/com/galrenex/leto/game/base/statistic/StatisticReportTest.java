/*
 * Sends each of the four statistic reports to the local TestBackend under Robolectric. Each test
 * checks what the server recorded and which callback fired. Every test first logs in guest 10001,
 * hears the result through Heard, and uses last to find the newest recorded report of a given
 * kind. The failure tests cover a refused report, an unreachable server and a switched-off pay
 * action.
 */
package com.galrenex.leto.game.base.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.letobox.backend.BackendServer;
import com.galrenex.letobox.happy.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticReportTest {
    private Context ctx;

    /** Hears the callback of any of the four reports. */
    static class Heard implements GameEventReport.StatisticCallBack, ApkGameEventReport.StatisticCallBack,
            GameCenterEventReport.StatisticCallBack, PayEventReport.StatisticCallBack {
        /**
         * These fields are volatile because the callbacks may arrive on another thread while await
         * polls them.
         */
        volatile String ok, failCode;
        volatile int calls;

        @Override
        public void onSuccess(String msg) {
            ok = msg;
            // Counts callbacks of either kind; await and the switched-off test only compare this
            // count with zero.
            calls++;
        }

        @Override
        public void onFail(String code, String msg) {
            failCode = code;
            calls++;
        }

        Heard await() {
            TestBackend.waitFor(() -> calls > 0);
            return this;
        }
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        TestBackend.start();
        TestBackend.saveGuestLogin(ctx, "10001");
    }

    @After
    public void tearDown() {
        // DISABLED_PAY_ACTIONS is static, so an action added by one test would otherwise stay
        // switched off for the tests after it.
        StatisticUtil.DISABLED_PAY_ACTIONS.clear();
    }

    private GameReportInfo info(int action) {
        GameReportInfo info = new GameReportInfo(ctx);
        info.setAction(action);
        // Every report built here carries game 7 unless a test overrides it.
        info.setGame_id("7");
        return info;
    }

    private static BackendServer.Report last(String kind) {
        List<BackendServer.Report> reports = TestBackend.server().reports();
        // Walks backwards so the most recently recorded report of that kind is returned.
        for (int i = reports.size() - 1; i >= 0; i--) {
            if (reports.get(i).kind.equals(kind)) {
                return reports.get(i);
            }
        }
        throw new AssertionError("no " + kind + " report reached the server");
    }

    @Test
    public void gameReportSendsQueryAndHeadersWithTimeCappedAt10() {
        GameReportInfo info = info(3);
        info.setTime_sec(25);
        Heard heard = new Heard();
        GameEventReport.reportStatisticLog(ctx, info, heard);
        assertEquals("report_ok", heard.await().ok);
        BackendServer.Report report = last("game");
        // The test set 25 seconds and the server received 10, so the game report caps time_sec at
        // 10.
        assertEquals("10", report.query.get("time_sec"));
        // The test never sets channel_id 1001 or the userid and os headers, so the report path
        // must supply them.
        assertEquals("1001", report.query.get("channel_id"));
        assertEquals("3", report.query.get("action"));
        assertEquals("10001", report.headers.get("userid"));
        assertEquals("android", report.headers.get("os"));
    }

    @Test
    public void apkGameReportReachesServer() {
        Heard heard = new Heard();
        ApkGameEventReport.reportStatisticLog(ctx, info(4), heard);
        assertEquals("report_ok", heard.await().ok);
        assertEquals("4", last("apkgame").query.get("action"));
    }

    @Test
    public void gameCenterReportLeavesOutEmptyFields() {
        GameReportInfo info = info(5);
        info.setGame_id("");
        info.setModule_name("");
        Heard heard = new Heard();
        GameCenterEventReport.reportStatisticLog(ctx, info, heard);
        assertEquals("report_ok", heard.await().ok);
        BackendServer.Report report = last("gamecenter");
        // Empty game_id and module_name are left out of the query rather than sent blank, and
        // show_gameids is absent as well.
        assertFalse(report.query.containsKey("game_id"));
        assertFalse(report.query.containsKey("show_gameids"));
        assertFalse(report.query.containsKey("module_name"));
        // module_type still goes out as 0 even though the test never sets it.
        assertEquals("0", report.query.get("module_type"));
    }

    @Test
    public void payReportReachesServer() {
        GameReportInfo info = info(6);
        info.setAmount(6.5);
        Heard heard = new Heard();
        PayEventReport.reportStatisticLog(ctx, info, heard);
        assertEquals("report_ok", heard.await().ok);
        assertEquals("6.5", last("pay").query.get("amount"));
    }

    @Test
    public void refusedReportReachesOnFailWithServerCode() {
        GameReportInfo info = info(3);
        // A blank channel_id makes the server refuse the report. Its status 400 reaches onFail,
        // and onSuccess never runs.
        info.setChannel_id("");
        Heard heard = new Heard();
        GameEventReport.reportStatisticLog(ctx, info, heard);
        assertEquals("400", heard.await().failCode);
        assertNull(heard.ok);
    }

    @Test
    public void stoppedServerReachesOnFail() throws Exception {
        // Port 0 lets the system pick a free port. Stopping the server at once leaves a base url
        // that nothing listens on.
        BackendServer stopped = BackendServer.start("127.0.0.1", 0, new File(BackendServer.DEFAULT_DATA));
        stopped.stop();
        SdkApi.setBaseUrl(stopped.baseUrl());
        Heard heard = new Heard();
        PayEventReport.reportStatisticLog(ctx, info(6), heard);
        // A connection failure reaches onFail with code -1.
        assertEquals("-1", heard.await().failCode);
    }

    @Test
    public void switchedOffActionSendsNothing() throws Exception {
        StatisticUtil.DISABLED_PAY_ACTIONS.add(9);
        int before = TestBackend.server().reports().size();
        Heard heard = new Heard();
        PayEventReport.reportStatisticLog(ctx, info(9), heard);
        // No callback should come, so the test waits a fixed 300 ms. It then runs pending
        // main-looper tasks so that any late callback would be delivered before the count is
        // checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, heard.calls);
        assertEquals(before, TestBackend.server().reports().size());
    }
}
