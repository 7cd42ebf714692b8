package com.pelnefen.sandbox.cpl.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.Map;

/**
 * Usage access: whether the user granted it, and how long another app has been used.
 */
public class YwSDK_MyUtils {

    /**
     * Usage access is an app op the user turns on in settings, not a runtime permission.
     */
    public static boolean checkUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        // MODE_DEFAULT means the op defers to the manifest permission, so that grant decides.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Milliseconds the app packageName spent in the foreground since it was installed; 0 when it is
     * not installed or usage access is not granted.
     */
    public static long useOtherAppDuration(Context context, String packageName) {
        if (packageName == null || !checkUsageStatsPermission(context)) {
            return 0;
        }
        long installed;
        try {
            // The install time starts the query window, so use from before a reinstall is not
            // counted.
            installed = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return 0;
        }
        // The buckets in the window are summed per package. An app with no use in the window is
        // absent from the map and gives 0.
        Map<String, UsageStats> stats = usm.queryAndAggregateUsageStats(installed, System.currentTimeMillis());
        UsageStats usage = stats == null ? null : stats.get(packageName);
        return usage == null ? 0 : usage.getTotalTimeInForeground();
    }
}
