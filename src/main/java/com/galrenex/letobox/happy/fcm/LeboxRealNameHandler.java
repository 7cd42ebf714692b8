package com.galrenex.letobox.happy.fcm;

import android.content.Context;

import com.galrenex.leto.game.base.listener.ILetoResetIDCardListener;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.ThirdpartyResult;
import com.galrenex.letobox.happy.fcm.dialog.LeboxAntiAddictionNewDialog;
import com.pelnefen.game.fcm.listener.onIdCardVerifiedListener;

/**
 * The app's real-name handler, registered with LetoEvents at start: shows the real-name dialog
 * for the request's game and answers the request once, with error code 0 when the user was
 * verified and ERR_CANCELLED when the dialog was closed or cancelled.
 */
public class LeboxRealNameHandler implements ILetoResetIDCardListener {
    public static final int ERR_CANCELLED = -1;

    @Override
    public void notify(Context context, final ResetIDCardRequest request) {
        LeboxAntiAddictionNewDialog dialog = LeboxAntiAddictionNewDialog.show(context, request.getGameId());
        dialog.setOnIdCardVerified(new onIdCardVerifiedListener() {
            // the request takes one answer, whatever the dialog reports after it
            private boolean answered;

            // The first report is final. A cancel after success, or a second cancel, is dropped.
            private void answer(int errCode) {
                if (!answered) {
                    answered = true;
                    request.notifyResetIDCardResult(new ThirdpartyResult(errCode));
                }
            }

            @Override
            public void onFail() {
                // onFail and onCancel come from the two dialog forms; both mean "not verified".
                answer(ERR_CANCELLED);
            }

            // Only marks that a submit started; the outcome that follows answers the request.
            @Override
            public void onClick() {
            }

            @Override
            public void onIdCardVerified() {
                // Error code 0 tells the request the user was verified.
                answer(0);
            }

            @Override
            public void onCancel() {
                answer(ERR_CANCELLED);
            }
        });
    }
}
