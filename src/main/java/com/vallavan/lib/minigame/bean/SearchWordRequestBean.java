/*
 * Serializable request body whose four fields get default values when the object is built; only
 * the two version fields have getters and setters.
 */
package com.vallavan.lib.minigame.bean;

import com.galrenex.leto.game.base.http.SdkConstant;

import java.io.Serializable;

public class SearchWordRequestBean implements Serializable {
    private String framework_version = "3.3.6";
    /**
     * Both values are read from SdkConstant when each instance is created, so reassigning those
     * constants later does not reach objects that already exist.
     */
    private String leto_version = SdkConstant.SDK_VERSION;
    private String channel_id = SdkConstant.MGC_APPID;
    private String open_token = "YOUR_OPEN_TOKEN";

    public String getFramework_version() {
        return framework_version;
    }

    public String getLeto_version() {
        return leto_version;
    }

    public void setFramework_version(String framework_version) {
        this.framework_version = framework_version;
    }

    public void setLeto_version(String leto_version) {
        this.leto_version = leto_version;
    }
}
