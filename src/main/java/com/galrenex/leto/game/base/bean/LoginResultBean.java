/*
 * Holds the logged-in user's profile. Gson reads and writes the private fields directly, so each
 * field name is the key in the saved JSON. Renaming a field would leave values saved under the old
 * key unread.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

/**
 * The logged-in user, as LoginManager keeps it (Gson JSON). realname_status and is_adult are 1 or
 * 0, as the real-name check answers them.
 */
@Keep
public class LoginResultBean {
    /**
     * LoginManager.getUserId returns this value, or "" when it is null.
     */
    private String mem_id;
    private String mobile;
    private String nickname;
    private String portrait;
    private String birthday;
    /**
     * If the key is absent from the saved JSON, this stays at the int default 0.
     */
    private int realname_status;
    private int is_adult;

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    /**
     * Mobile and portrait have no setters; they get their values only when Gson reads them from
     * JSON.
     */
    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }
}
