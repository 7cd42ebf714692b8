package com.galrenex.leto.game.base.http;

/**
 * URLs of the app's backend. The address comes from the string resource lebox_server_url, handed
 * over by the application at start through setBaseUrl.
 */
public class SdkApi {
    /**
     * Whether the app talks to a test server; pages that have a test address read it.
     */
    public static boolean isTestServer = false;

    /**
     * Until setBaseUrl runs, each URL below is only its path, e.g. "user/realname".
     */
    private static String baseUrl = "";

    /**
     * Sets the server address, e.g. "http://127.0.0.1:18080/"; a missing trailing slash is added.
     */
    public static void setBaseUrl(String url) {
        // Null is treated like an empty address.
        if (url == null) {
            url = "";
        }
        baseUrl = url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    public static String reportGameLog() {
        return baseUrl + "statistic/game";
    }

    public static String reportApkGameLog() {
        return baseUrl + "statistic/apkgame";
    }

    public static String reportGameCenterLog() {
        return baseUrl + "statistic/gamecenter";
    }

    public static String reportPayLog() {
        return baseUrl + "statistic/pay";
    }

    public static String checkRealName() {
        return baseUrl + "user/realname";
    }

    public static String getUserVipInfo() {
        return baseUrl + "user/vipinfo";
    }

    public static String getVipCardList() {
        return baseUrl + "vip/cards";
    }
}
