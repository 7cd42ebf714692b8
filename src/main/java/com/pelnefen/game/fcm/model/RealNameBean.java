package com.pelnefen.game.fcm.model;

import androidx.annotation.Keep;

/**
 * Body of the real-name check; the field names are the JSON keys the server reads.
 */
@Keep
public class RealNameBean {
    /**
     * Package-private with no getters. Renaming a field changes the JSON key the server receives.
     */
    String truename;
    String idcard;
    String mobile;

    public RealNameBean(String truename, String idcard, String mobile) {
        this.truename = truename;
        this.idcard = idcard;
        this.mobile = mobile;
    }
}
