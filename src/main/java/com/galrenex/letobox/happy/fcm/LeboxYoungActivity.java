/*
 * Shows a simple information screen with a white status bar, a title, a back button and an OK
 * button, and both buttons just close the activity. It can be opened plainly with start, or
 * through startForResult, which also puts the request code in the REQUEST_CODE intent extra.
 */
package com.galrenex.letobox.happy.fcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.StatusBarUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.leto.game.base.main.BaseActivity;
import com.galrenex.letobox.happy.R;

public class LeboxYoungActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleView;
    private TextView okButton;

    /**
     * A null activity is ignored, and the request code goes both to startActivityForResult and
     * into the extra.
     */
    public static void startForResult(Activity context, int requestCode) {
        if (context != null) {
            Intent intent = new Intent(context, LeboxYoungActivity.class);
            intent.putExtra("REQUEST_CODE", requestCode);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * A null context is ignored.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LeboxYoungActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, ColorUtil.parseColor("#ffffff"));
        }
        setContentView(R.layout.activity_lebox_young);

        // The back and title ids come from the sandbox cpl module's R class, so
        // activity_lebox_young must contain views with those ids, or the calls below throw a
        // NullPointerException.
        backButton = findViewById(com.pelnefen.sandbox.cpl.R.id.iv_back);
        titleView = findViewById(com.pelnefen.sandbox.cpl.R.id.tv_title);
        okButton = findViewById(R.id.leto_ok);

        titleView.setText("\u9752\u5c11\u5e74\u6a21\u5f0f");

        backButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                finish();
                return true;
            }
        });

        // OK behaves exactly like back: both only call finish.
        okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                finish();
                return true;
            }
        });
    }
}
