package com.galrenex.letobox.happy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.letobox.backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Shared test helper: the backend stand-in (stubs/backend) started in-process on a free port.
 * Call start() in @Before, after the application has set its own address.
 */
public final class TestBackend {
    /**
     * Shared by every test in this class loader, so the server starts only once.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    /**
     * Starts the stand-in once (a free port of 127.0.0.1, data from stubs/backend/data), points
     * SdkApi at it and returns its base URL.
     */
    public static synchronized String start() {
        if (server == null) {
            // Port 0 lets the system choose a free port, and baseUrl() reports which one it chose.
            try {
                server = BackendServer.start("127.0.0.1", 0, new File(BackendServer.DEFAULT_DATA));
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        // This is set again on every call, even when the server already runs, so it overrides any
        // address the application set in the meantime.
        SdkApi.setBaseUrl(server.baseUrl());
        return server.baseUrl();
    }

    /** The running stand-in (started if needed), e.g. for its recorded reports. */
    public static BackendServer server() {
        // start() is the synchronized method, so this getter relies on it to avoid a second start.
        start();
        return server;
    }

    /** Saves a guest login (mem_id, a guest nickname, no mobile) as the host app would. */
    public static void saveGuestLogin(Context ctx, String memId) {
        LoginResultBean guest = new LoginResultBean();
        guest.setMem_id(memId);
        // The nickname is the fixed prefix plus memId. No mobile number is set.
        guest.setNickname("游客" + memId);
        LoginManager.saveLoginInfo(ctx, guest);
    }

    /**
     * Runs the main looper until done is true (an HTTP callback arrived), for at most 10 s.
     */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is wall-clock time, because the answer comes from a real HTTP thread and
        // not from the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend's answer");
            }
            // Drains the callbacks the HTTP thread posted to the main looper. Without this, done
            // could never become true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so the runner still sees it.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
