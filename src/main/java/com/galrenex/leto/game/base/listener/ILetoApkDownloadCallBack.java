/*
 * Single-method callback that receives a GameModel through downloadGame.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;

@Keep
public interface ILetoApkDownloadCallBack {

    void downloadGame(GameModel mGameModel);
}
