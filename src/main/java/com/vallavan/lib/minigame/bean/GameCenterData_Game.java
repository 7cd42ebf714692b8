package com.vallavan.lib.minigame.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A game as the game center lists it. open_type 2 marks a sandbox CPL entry, game_type 1, 2 and 4
 * the task, challenge and ladder games, classify 50 an APK game.
 */
@Keep
public class GameCenterData_Game implements Serializable {
    private int id;
    private String name;
    private String icon;
    private int classify;
    private int game_type;
    private int open_type;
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

    /**
     * The id as text, the form the reports and the real-name request carry.
     */
    public String getGameId() {
        return String.valueOf(id);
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

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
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
     * Any other stored value, such as 2, reads as false. setCpl only writes 0 or 1.
     */
    public boolean isCpl() {
        return is_cpl == 1;
    }

    public void setCpl(boolean cpl) {
        is_cpl = cpl ? 1 : 0;
    }
}
