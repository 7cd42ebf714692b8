/*
 * Callback that reports either a failure, as code and message strings, or a success carrying an
 * IdCard.
 */
package com.pelnefen.game.fcm.listener;

import androidx.annotation.Keep;

import com.galrenex.letobox.happy.fcm.beans.IdCard;

@Keep
public interface OnIdCardListener {
    void onFail(String errorCode, String errorMsg);
    void onSuccess(IdCard idCard);
}
