/*
 * Plain data holder for identity-card details, holding an adult flag, a birthday string and a
 * real-name status, with getters and setters only.
 */
package com.galrenex.letobox.happy.fcm.beans;

import androidx.annotation.Keep;

@Keep
public class IdCard {
    /**
     * The int fields default to 0 and the birthday to null until they are set.
     */
    int is_adult;
    String birthday;
    int realname_status;

    public String getBirthday() {
        return birthday;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }
}
