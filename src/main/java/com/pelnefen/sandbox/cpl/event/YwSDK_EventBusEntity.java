package com.pelnefen.sandbox.cpl.event;

import android.os.Bundle;

/**
 * A message to the task page: msg names it, data carries its values.
 */
public class YwSDK_EventBusEntity {
    private final String msg;
    private final Bundle data;

    public YwSDK_EventBusEntity(String msg, Bundle data) {
        this.msg = msg;
        // data is never null, so receivers can read getData() without checking for null.
        this.data = data == null ? new Bundle() : data;
    }

    public String getMsg() {
        return msg;
    }

    public Bundle getData() {
        return data;
    }
}
