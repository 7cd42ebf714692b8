/*
 * Serializable holder of three String values, a member id, a name and an ID card number, with a
 * getter and setter for each.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class LetoUserIdCard implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * without the accessors; all start as null.
     */
    String memId;
    String name;
    String idCard;

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
