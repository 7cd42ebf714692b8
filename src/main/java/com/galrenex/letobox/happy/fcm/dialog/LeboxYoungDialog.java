/*
 * Shows a non-cancelable notice with a title, a message and two actions: one opens
 * LeboxYoungActivity, the other calls an optional DialogInterface listener with BUTTON_POSITIVE.
 * Both actions dismiss the dialog, and the back key does nothing, so the buttons or a direct
 * dismiss are the only ways out. All constructors lead into the five-argument one, which inflates
 * the layout, wires the buttons and sets the window width.
 */
package com.galrenex.letobox.happy.fcm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.pelnefen.sandbox.tools.ResourceUtils;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.fcm.LeboxYoungActivity;

@Keep
public class LeboxYoungDialog extends Dialog {
    /**
     * Called by the OK button with BUTTON_POSITIVE; when null, the button only dismisses.
     */
    private DialogInterface.OnClickListener _listener;
    private TextView _titleLabel, _msgLabel;
    private TextView _gotoYoungButton;
    private TextView _okButton;


    /**
     * Empty title and message, and no listener.
     */
    public LeboxYoungDialog(@NonNull Context context) {
        this(context,"","",false,null);

    }

    public void setMessage(String msg){
        _msgLabel.setText(msg);
    }

    public void setOkButtonText(String text){
        if(_okButton instanceof Button){
            Button b = (Button)_okButton;
            b.setText(text);
        }else if(_okButton instanceof TextView){
            _okButton.setText(text);
        }
    }

    /**
     * Replaces the OK button's default handler, so the constructor's listener is no longer called
     * and the dialog is not dismissed unless the new listener does so.
     */
    public void setPositiveListener(View.OnClickListener listener){
        _okButton.setOnClickListener(listener);
    }

    /**
     * Also makes the button visible, in case the layout hid it.
     */
    public void setPositiveText(String text){
        _okButton.setText(text);
        _okButton.setVisibility(View.VISIBLE);
    }

    public void setTitle(String msg){
        _titleLabel.setText(msg);
    }

    public LeboxYoungDialog(@NonNull Context context,String title,String msg) {
        this(context, title, msg, false, null);
    }

    public LeboxYoungDialog(@NonNull Context context, String title, String msg, boolean bDevDialog) {
        this(context, title, msg, bDevDialog, null);
    }

    /**
     * Views are found and wired before setContentView attaches the layout. The width is set last,
     * to the screen width minus 27 dp on each side, e.g. 1080 - 2 × 81 = 918 px where 27 dp is 81
     * px.
     */
    public LeboxYoungDialog(@NonNull Context context,String title,String msg, boolean bDevDialog, DialogInterface.OnClickListener listener) {
        super(context, ResourceUtils.getResourceId(context, "R.style.leto_custom_dialog"));
        View contentView = LayoutInflater.from(context).inflate(R.layout.lebox_dialog_young, null);
        _listener = listener;
        _titleLabel = contentView.findViewById(R.id.leto_title);
        _msgLabel = contentView.findViewById(R.id.leto_message);
        _titleLabel.setText(title);
        _msgLabel.setText(msg);
        _gotoYoungButton = contentView.findViewById(R.id.lebox_goto_young);
        _okButton = contentView.findViewById(R.id.leto_ok);
        setCancelable(false);

        _gotoYoungButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Starts the activity with the context given to the constructor, then closes the
                // dialog.
                LeboxYoungActivity.start(context);
                LeboxYoungDialog.this.dismiss();
                return true;
            }
        });

        _okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (_listener != null) _listener.onClick(LeboxYoungDialog.this, DialogInterface.BUTTON_POSITIVE);
                LeboxYoungDialog.this.dismiss();
                return true;
            }
        });

        setContentView(contentView);

        android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DeviceInfo.getWidth(context) - DensityUtil.dip2px(context,27) * 2;

    }

    /**
     * Left empty so the back key cannot close the dialog, matching setCancelable(false).
     */
    @Override
    public void onBackPressed() {
    }
}
