package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One VIP card of the card list. The field names are the JSON keys of the server's goods_list
 * entries. status is not sent by the server: it marks the card shown as selected on the VIP page.
 */
@Keep
public class VipCardBean implements Serializable {
    public int id;
    public String name;
    public String tag;
    public String dis_cost;
    /**
     * Set on the client only; Gson leaves it false when the key is absent, so a freshly parsed
     * list has no card selected.
     */
    public boolean status;
    /**
     * price, discount_price and description have no setters, so they are filled when the JSON is
     * parsed.
     */
    private String price;
    private String discount_price;
    private String description;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
