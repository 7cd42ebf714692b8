/*
 * Pairs an int data type with a version that is stored as text but read back as a number.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

/**
 * 数据版本信息
 */
@Keep
public class VersionConfig {
    public int data_type;
    public String data_version;

    public int getData_type() {
        return data_type;
    }

    /**
     * Parses the stored text on every call, so "42" returns 42L. Null or non-numeric text throws
     * NumberFormatException here instead of when it is set.
     */
    public long getData_version() {
        return Long.parseLong(data_version);
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setData_version(String data_version) {
        this.data_version = data_version;
    }
}
