/*
 * Runs the app headlessly under Robolectric as a command-line driver. It starts the local backend,
 * saves a guest login, builds an Intent for the chosen Activity from system properties and brings
 * it up to the resumed state. After setup and after each click, settle() lets queued HTTP answers
 * reach the main looper. Then print() dumps the visible view tree, the latest showing dialog, the
 * next started Activity and the latest toast. find() and print() both check the latest dialog, so
 * a click goes into a showing dialog and falls back to the Activity otherwise.
 */
package com.galrenex.letobox.happy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (build/launch.sh, not part of `mvn test`): starts the backend stand-in,
 * boots the app from its manifest, saves a guest login as the host app would, opens the Activity
 * named by launch.activity with the extras of launch.extras ("k=v;k2=v2"), clicks the views named
 * by launch.click (ids, comma separated) and prints what the screen shows after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain {
    @Test
    public void launch() throws Exception {
        // start() also points SdkApi at the server, so it must run before any Activity is created
        // or early requests would go to the application's own address.
        String base = TestBackend.start();
        System.out.println("BACKEND " + base);
        // The login is saved before the Activity exists, so screens that read it at creation see
        // this member id; without launch.user the id is the literal "guest".
        TestBackend.saveGuestLogin(RuntimeEnvironment.getApplication(), System.getProperty("launch.user", "guest"));

        String name = System.getProperty("launch.activity", "com.galrenex.letobox.happy.fcm.LeboxYoungActivity");
        Class<? extends Activity> cls = activityClass(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Each pair splits at its first '=', so values may contain '='. For example "a=b=c;x;=y"
        // yields extra a="b=c" and skips x (no '=') and =y (empty key). Every value is put as a
        // String.
        for (String pair : System.getProperty("launch.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // setup() takes the Activity through create, start and resume before anything is printed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        settle();
        // The exclude-from-recents flag is read from the manifest entry, not from the running
        // window.
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        System.out.println("LAUNCHED " + activity.getClass().getName() + " title=" + activity.getTitle()
                + " floating=" + activity.getWindow().isFloating()
                + " excludeFromRecents=" + ((info.flags & ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS) != 0));
        print(activity);

        String clicks = System.getProperty("launch.click", "");
        // An empty launch.click splits into one empty string, which the trim check skips; ids are
        // trimmed for lookup but printed as given.
        for (String id : clicks.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            View view = find(activity, id.trim());
            System.out.println("CLICK " + id + (view == null ? " (no such visible view)" : ""));
            if (view != null) {
                view.performClick();
                settle();
                print(activity);
            }
        }
    }

    /**
     * A name without a dot is matched by suffix against the manifest's activities, and the first
     * match wins, so "LeboxYoungActivity" becomes the full fcm class name. With no match the short
     * name is kept and Class.forName throws; a class that is not an Activity fails in asSubclass.
     */
    private static Class<? extends Activity> activityClass(String name) throws Exception {
        if (!name.contains(".")) {
            for (ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo("com.galrenex.letobox.happy", android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.endsWith("." + name)) {
                    name = a.name;
                    break;
                }
            }
        }
        return Class.forName(name).asSubclass(Activity.class);
    }

    /** Runs the main looper until the background HTTP calls have answered (bounded). */
    private static void settle() throws InterruptedException {
        // Waits a fixed time rather than for a condition: 30 rounds of idle plus a 50 ms sleep, at
        // least 1.5 s. The final idle runs whatever was posted during the last sleep.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(Activity activity, String idName) {
        // A showing dialog is searched first, since it sits above the Activity; if it lacks the
        // id, the Activity's own views are searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        // peek leaves the Intent queued, so the same started Activity is printed again after later
        // clicks.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("STARTED " + next.getComponent() + " " + next.getExtras());
        }
        // This is the latest toast of the whole run, so it may come from an earlier step; it
        // prints null if none was shown.
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }

    private static void dump(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree from the dump.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = "";
            }
        }
        // && binds tighter than ||, so a line is printed for a TextView with text or for any view
        // with a resource entry name; an empty TextView with an id prints with empty quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 || !id.isEmpty()) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indentation.
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
