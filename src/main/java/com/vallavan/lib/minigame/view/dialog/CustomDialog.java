/*
 * Builds and shows one-button system AlertDialogs and reports how each one closed through
 * ConfirmDialogListener.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Keep;

@Keep
public class CustomDialog {

    /**
     * Each dialog makes at most one call here: onConfirm after the button, or onCancel after it is
     * cancelled with back.
     */
    @Keep
    public interface ConfirmDialogListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * A notice with a title, a message and one button. The button closes it and calls onConfirm;
     * closing it with back calls onCancel. context must be an Activity.
     */
    public void showCloseServerNoticeDialog(Context context, String title, String message, String buttonText,
                                            final ConfirmDialogListener listener) {
        // The builder keeps the dialog cancelable by default, which is what lets back reach the
        // cancel listener.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed; the button then only closes the dialog.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }
}
