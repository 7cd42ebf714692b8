/*
 * Opens the shared game detail page for a task game, titled with the game's name.
 */
package com.vallavan.lib.minigame;

import android.content.Context;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * 任务游戏的详情页.
 */
public class GameTaskDetailActivity extends GameDetailBaseActivity {

    public static void start(Context context, GameCenterData_Game game) {
        open(context, GameTaskDetailActivity.class, game);
    }
}
