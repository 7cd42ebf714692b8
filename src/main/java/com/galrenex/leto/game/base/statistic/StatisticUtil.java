package com.galrenex.leto.game.base.statistic;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Switches for the statistics reports, and the headers they carry.
 */
public class StatisticUtil {
    /**
     * Action codes whose reports are switched off, per report kind; all empty by default. A
     * switched-off action sends nothing and calls no callback.
     */
    public static final Set<Integer> DISABLED_MINIGAME_ACTIONS = new CopyOnWriteArraySet<>();
    /**
     * Copy-on-write sets, so actions can be switched on and off while reports read the sets from
     * other threads.
     */
    public static final Set<Integer> DISABLED_APKGAME_ACTIONS = new CopyOnWriteArraySet<>();
    public static final Set<Integer> DISABLED_GAMECENTER_ACTIONS = new CopyOnWriteArraySet<>();
    public static final Set<Integer> DISABLED_PAY_ACTIONS = new CopyOnWriteArraySet<>();

    /**
     * True means the report is switched off; after adding 3 to the set, for example, action 3
     * sends nothing.
     */
    public static boolean disableMiniGameActionReport(int action) {
        return DISABLED_MINIGAME_ACTIONS.contains(action);
    }

    public static boolean disableApkGameActionReport(int action) {
        return DISABLED_APKGAME_ACTIONS.contains(action);
    }

    public static boolean disableGameCenterActionReport(int action) {
        return DISABLED_GAMECENTER_ACTIONS.contains(action);
    }

    public static boolean disablePayActionReport(int action) {
        return DISABLED_PAY_ACTIONS.contains(action);
    }

    /**
     * The report's user, app and device fields, which no report puts in its query, and its client
     * key (ckey), which only some put there, as headers named like the fields. Unset (null) fields
     * are left out.
     */
    public static Map<String, String> getOKHttpHeader(GameReportInfo info) {
        // LinkedHashMap keeps the order below, so the headers come out in the same order every
        // time; info must not be null.
        Map<String, String> headers = new LinkedHashMap<>();
        put(headers, "userId", info.getUserId());
        put(headers, "androidid", info.getAndroidid());
        put(headers, "local_ip", info.getLocal_ip());
        put(headers, "userua", info.getUserua());
        put(headers, "network", info.getNetwork());
        put(headers, "user_token", info.getUser_token());
        put(headers, "leto_version", info.getLeto_version());
        put(headers, "framework_version", info.getFramework_version());
        put(headers, "packagename", info.getPackagename());
        put(headers, "model", info.getModel());
        put(headers, "os", info.getOs());
        put(headers, "osver", info.getOsver());
        put(headers, "brand", info.getBrand());
        put(headers, "operator_code", info.getOperator_code());
        put(headers, "operator_name", info.getOperator_name());
        put(headers, "ckey", info.getCkey());
        return headers;
    }

    /**
     * Only null is skipped; an empty string is still added as an empty header.
     */
    private static void put(Map<String, String> headers, String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }
}
