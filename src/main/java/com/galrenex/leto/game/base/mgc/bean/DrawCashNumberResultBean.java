/*
 * Carries one long count, cash_num, which ILetoDrawCashNumberListener.onSucces delivers on
 * success.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

@Keep
public class DrawCashNumberResultBean {
    public long cash_num;
    public long getCash_num() {
        return cash_num;
    }

    public void setCash_num(long cash_num) {
        this.cash_num = cash_num;
    }
}
