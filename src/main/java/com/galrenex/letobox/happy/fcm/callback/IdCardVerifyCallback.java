package com.galrenex.letobox.happy.fcm.callback;

import com.galrenex.letobox.happy.fcm.beans.IdCard;

/**
 * Outcome of one real-name submit.
 */
public interface IdCardVerifyCallback {
    void onSuccess(IdCard data);

    /** The request finished, whatever its result. */
    void onFinish();

    /**
     * The bind was refused, with errorNo and message as the reason; onFinish still comes.
     */
    void onIdCardBindFailed(String errorNo, String message);
}
