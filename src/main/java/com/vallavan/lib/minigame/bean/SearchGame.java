/*
 * Serializable description of one game in search results: id, classify, display text, icon, play
 * count, package name and URL, tags, task id, orientation, CPL flag and version. Every field is a
 * plain get/set pair except the CPL flag, which is stored as an int and exposed as a boolean.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

public class SearchGame implements Serializable {
    private int id;
    private int classify;
    private String name;
    private String game_desc;
    private String icon;
    private int play_num;
    private String packagename;
    private String packageurl;
    private List<String> tags;
    private String yw_task_id;
    private String deviceOrientation;
    /**
     * Stored as an int, and isCpl treats only 1 as CPL, so 0, 2 or any other value reads as false.
     */
    private int is_cpl;
    private String version;

    public int getClassify() {
        return classify;
    }

    public String getDeviceOrientation() {
        return deviceOrientation;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public int getPlay_num() {
        return play_num;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made by the caller show up in
     * this object; it is null until set.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getVersion() {
        return version;
    }

    public String getYw_task_id() {
        return yw_task_id;
    }

    public boolean isCpl() {
        return is_cpl == 1;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    /**
     * Writes 1 for true and 0 for false, so a value set here always round-trips through isCpl.
     */
    public void setCpl(boolean cpl) {
        is_cpl = cpl ? 1 : 0;
    }

    public void setDeviceOrientation(String deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPackageurl(String packageurl) {
        this.packageurl = packageurl;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setYw_task_id(String yw_task_id) {
        this.yw_task_id = yw_task_id;
    }
}
