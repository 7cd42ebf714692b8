/*
 * Shared base of the game detail pages. open starts any subclass with the game's name as its only
 * extra. onCreate shows that name both as the window title and as a centred text view.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.galrenex.leto.game.base.main.BaseActivity;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * The task, challenge and ladder detail pages: a plain page titled with the game's name.
 */
abstract class GameDetailBaseActivity extends BaseActivity {
    static final String EXTRA_GAME_NAME = "game_name";

    /**
     * Only the name crosses to the page, and game must not be null. A non-Activity context gets
     * NEW_TASK so that startActivity can launch from outside a task.
     */
    static void open(Context context, Class<? extends GameDetailBaseActivity> page, GameCenterData_Game game) {
        Intent intent = new Intent(context, page);
        intent.putExtra(EXTRA_GAME_NAME, game.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_GAME_NAME);
        setTitle(name);

        TextView titleView = new TextView(this);
        titleView.setText(name);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16 dp to pixels through DensityUtil, for padding on all four sides.
        int padding = DensityUtil.dip2px(this, 16);
        titleView.setPadding(padding, padding, padding, padding);
        setContentView(titleView);
    }
}
