package com.pelnefen.sandbox.cpl.bean;

/**
 * The task the page hands to startDownloadTask / installApp / startSandBoxApp as JSON.
 * downloadMethod 0: downloadUrl is the apk itself; otherwise it is a web page that leads to the apk.
 */
public class YwSDK_DownloadInfo {
    /**
     * Every field is set from the page's JSON.
     */
    private int downloadMethod;
    private String packageName;
    private String downloadUrl;
    private String appName;
    private String appIcon;
    private int stageId;

    public int getDownloadMethod() {
        return downloadMethod;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * downloadUrl is the only field with a setter, so it is the only one a caller can replace
     * after parsing.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public int getStageId() {
        return stageId;
    }
}
