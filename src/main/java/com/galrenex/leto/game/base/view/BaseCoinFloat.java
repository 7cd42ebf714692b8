/*
 * Declares the contract for a floating coin widget shown over a game page. It covers padding and
 * visibility, forwarded activity lifecycle, touch, launch and game-end hooks, and game config
 * updates. It also exposes accessors for accumulated time, coins added and pending coins.
 * Subclasses supply all the behaviour, and @Keep keeps the type available by name after shrinking.
 */
package com.galrenex.leto.game.base.view;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.ILetoExitListener;

@Keep
public abstract class BaseCoinFloat {

    /**
     * Reward kinds are plain int constants, and 0 means nothing was claimed.
     */
    public static final int TYPE_NONE = 0;//没有领取
    public static final int TYPE_COIN_NORMAL = 1;//即可的游戏币
    public static final int TYPE_NEW_COIN = 2;//特殊活动获得游戏币
    public static final int TYPE_RED_PACKET = 3;//红包；

    public abstract void setPadding(int left, int top, int right, int bottom);

    public abstract boolean isShowing();

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onResume();

    public abstract void onPause();

    public abstract boolean hasExitCoin();

    public abstract void onTouch();

    public abstract void onLaunched();

    public abstract void destroy();

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onGameEnd(final Activity activity,
                                   final ILetoExitListener gameEndListener);

    public abstract void onGameInfoUpdated(AppConfig appConfig);

    public abstract long getTotalTime();

    public abstract int getTotalCoinAdded();

    public abstract int getPendingCoin();
}
