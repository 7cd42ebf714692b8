/*
 * Declares the contract for a floating download widget that holds a list of GameModel entries,
 * takes progress for one of them and reports which game is downloading. It also has the show,
 * hide, lifecycle, touch and configuration hooks of the coin float. All behaviour lives in
 * subclasses.
 */
package com.galrenex.leto.game.base.view;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;

import java.util.List;

@Keep
public abstract class BaseDownloadFloat {
    public abstract void setPadding(int left, int top, int right, int bottom);

    public abstract boolean isShowing();

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void setProgress(GameModel gameModel, int progress);

    public abstract void onCancel();

    public abstract void setGameMode(GameModel gameModel);

    public abstract List<GameModel> getGameList();

    public abstract GameModel getDownloadingGameMode();

    public abstract void addGameMode(GameModel gameModel);

    public abstract void removeGameMode(GameModel gameModel);

    public abstract void onTouch();

    public abstract void destroy();

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);
}
