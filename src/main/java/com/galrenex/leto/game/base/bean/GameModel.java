/*
 * Carries one game's fields through plain getters and setters. The CPL flag is stored as an int
 * but read and written as a boolean, so callers never see the raw number. Unset ints default to 0
 * and unset strings to null.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The game as the engines and the CPL page take it. Serializable only (it travels as an intent
 * extra read with getSerializableExtra).
 */
@Keep
public class GameModel implements Serializable {
    /**
     * Stays 0 until set. LetoComponent.startApkApp puts it in its launch log line.
     */
    private int id;
    private int classify;
    private String name;
    private String icon;
    /**
     * LetoComponent.startApkApp also logs this, next to the id, so null prints as "null".
     */
    private String packagename;
    private String packageurl;
    private String yw_task_id;
    /**
     * Only the value 1 counts as CPL.
     */
    private int is_cpl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public void setPackageurl(String packageurl) {
        this.packageurl = packageurl;
    }

    public String getYw_task_id() {
        return yw_task_id;
    }

    public void setYw_task_id(String yw_task_id) {
        this.yw_task_id = yw_task_id;
    }

    /**
     * Any stored value other than 1 reads as false, for example 2 or the default 0.
     */
    public boolean isCpl() {
        return is_cpl == 1;
    }

    /**
     * Writes only 0 or 1, so isCpl returns exactly the boolean last passed here.
     */
    public void setCpl(boolean cpl) {
        is_cpl = cpl ? 1 : 0;
    }
}
