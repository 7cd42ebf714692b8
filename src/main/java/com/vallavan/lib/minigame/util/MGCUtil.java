package com.vallavan.lib.minigame.util;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

@Keep
public class MGCUtil {

    /**
     * Copies the fields the engines and the CPL page read into a new GameModel. A null game gives
     * null.
     */
    public static GameModel toGameModel(GameCenterData_Game game) {
        if (game == null) {
            return null;
        }
        // Each call gives a new GameModel. game_type and open_type are not copied, so the model
        // cannot tell the entry kind.
        GameModel model = new GameModel();
        model.setId(game.getId());
        model.setClassify(game.getClassify());
        model.setName(game.getName());
        model.setIcon(game.getIcon());
        model.setPackagename(game.getPackagename());
        model.setPackageurl(game.getPackageurl());
        model.setYw_task_id(game.getYw_task_id());
        model.setCpl(game.isCpl());
        return model;
    }
}
