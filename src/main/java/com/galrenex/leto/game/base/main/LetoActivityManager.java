/*
 * Keeps a process-wide stack of Activity instances so other code can ask whether any BaseActivity
 * in it is currently active. Callers register with addActivity and unregister with removeActivity.
 * The stack is created on the first add, so before that getActivityStack returns null and isFront
 * returns false. The stack and the singleton are static, so every caller shares the same state.
 */
package com.galrenex.leto.game.base.main;

import android.app.Activity;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.trace.LetoTrace;

import java.util.Stack;

@Keep
public class LetoActivityManager {
    private final static String TAG = LetoActivityManager.class.getSimpleName();
    /**
     * Static, so shared across all callers; it stays null until the first addActivity call creates
     * it.
     */
    private static Stack<Activity> activityStack;
    private static LetoActivityManager instance;

    private LetoActivityManager() {
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * Creates the single instance on first use and returns that same object on every later call.
     */
    public static LetoActivityManager getInstance() {
        if (instance == null) {
            instance = new LetoActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Walks the stack from bottom to top and returns true at the first BaseActivity whose isActive
     * flag is set. Entries of other Activity types are skipped, so a stack holding only plain
     * activities yields false, as does an empty or uncreated one.
     */
    public boolean isFront() {
        if (activityStack != null) {
            if (activityStack.size() == 0) {
                return false;
            }
            for (Activity activity : activityStack) {
                if (activity instanceof BaseActivity) {
                    if (((BaseActivity) activity).isActive) {
                        LetoTrace.d(TAG, "leto sdk activity is active");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        // Stack.remove(Object) drops the first equal entry; an activity that was never added
        // leaves the stack unchanged.
        activityStack.remove(activity);
    }
}
