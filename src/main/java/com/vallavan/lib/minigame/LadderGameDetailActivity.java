package com.vallavan.lib.minigame;

import android.content.Context;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.model.LadderResult;

/**
 * 天梯游戏的详情页.
 */
public class LadderGameDetailActivity extends GameDetailBaseActivity {

    /**
     * lastResult is the player's last ladder result, or null (the game center passes null); the
     * plain page does not show it.
     */
    public static void start(Context context, GameCenterData_Game game, LadderResult lastResult) {
        // lastResult goes no further. The intent carries only the game's name.
        open(context, LadderGameDetailActivity.class, game);
    }
}
