/*
 * Holds two coin counts, today_coins for the current day and total_coins overall, as plain ints
 * behind getters and setters.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;

public class SpendCoinResultBean implements Serializable {
    private int today_coins;
    private int total_coins;

    public int getToday_coins() {
        return today_coins;
    }

    public int getTotal_coins() {
        return total_coins;
    }

    public void setToday_coins(int today_coins) {
        this.today_coins = today_coins;
    }

    public void setTotal_coins(int total_coins) {
        this.total_coins = total_coins;
    }
}
