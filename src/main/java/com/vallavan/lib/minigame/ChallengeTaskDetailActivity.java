/*
 * Opens the shared game detail page for a challenge game, titled with the game's name.
 */
package com.vallavan.lib.minigame;

import android.content.Context;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * 挑战游戏的详情页.
 */
public class ChallengeTaskDetailActivity extends GameDetailBaseActivity {

    public static void start(Context context, GameCenterData_Game game) {
        open(context, ChallengeTaskDetailActivity.class, game);
    }
}
