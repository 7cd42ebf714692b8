package com.pelnefen.game.fcm.listener;

import androidx.annotation.Keep;

/**
 * What a real-name dialog tells its owner.
 */
@Keep
public interface onIdCardVerifiedListener {
    /** Closed without verifying (fragment form). */
    void onFail();

    /** The OK button passed the local checks; the request is about to be sent. */
    void onClick();

    /** The server accepted the name and ID number. */
    void onIdCardVerified();

    /** Closed or cancelled without verifying (plain dialog form). */
    void onCancel();
}
