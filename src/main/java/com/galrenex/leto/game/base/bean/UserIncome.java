/*
 * Holder for a single float with a getter and setter; @Keep preserves the names from shrinking.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

@Keep
public class UserIncome {

    /**
     * Stored as a float, so amounts carry binary rounding.
     */
    float today_income; // 今日收入

    public float getToday_income() {
        return today_income;
    }

    public void setToday_income(float today_income) {
        this.today_income = today_income;
    }
}
