/*
 * Payment flow events, from the pay call through display, success and failure, with fixed codes 0
 * to 4 that getValue returns.
 */
package com.galrenex.leto.game.base.statistic;

import androidx.annotation.Keep;

@Keep
public enum LetoPayEvent {
    UNSET_0(0),
    LETO_CALL_PAY(1),
    LETO_PAYMENT_SHOW(2),
    LETO_PAYMENT_SUCCESS(3),
    LETO_PAYMENT_FAIL(4);

    final int nativeInt;

    LetoPayEvent(int i) {
        nativeInt = i;
    }

    public int getValue() {
        return nativeInt;
    }
}
