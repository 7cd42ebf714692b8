package com.galrenex.leto.game.base.http;

/**
 * Values sent with requests. GameReportInfo copies userToken, SDK_VERSION and packageName when
 * it is built, so the application sets packageName and MGC_APPID at start, before any report.
 */
public class SdkConstant {
    /**
     * Public and mutable; a value set later does not reach a GameReportInfo that is already built.
     */
    public static String SDK_VERSION = "1.0.0";
    public static String userToken = "";
    public static String packageName = "";
    public static String MGC_APPID = "";
}
