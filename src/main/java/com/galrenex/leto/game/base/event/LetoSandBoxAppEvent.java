package com.galrenex.leto.game.base.event;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;

/**
 * What the sandbox engine reports about an apk game. Actions: 0 download start, 1 downloading,
 * 2 download done, 3 (unused), 4 install start, 5 installed, 6 install failed, 7 launch start,
 * 8 launch end, 9 launch failed.
 */
@Keep
public class LetoSandBoxAppEvent {
    /**
     * gameModel may be null; nothing here checks it.
     */
    private final GameModel _gameModel;
    private final int _action;
    /**
     * progress is passed through as given; no range is enforced here.
     */
    private final int _progress;
    private final String _message;

    /**
     * A null message becomes "" (the page passes it on as a string).
     */
    public LetoSandBoxAppEvent(GameModel gameModel, int action, int progress, String message) {
        _gameModel = gameModel;
        _action = action;
        _progress = progress;
        // Readers can call string methods on get_message without a null check.
        _message = message == null ? "" : message;
    }

    public GameModel get_gameModel() {
        return _gameModel;
    }

    public int get_action() {
        return _action;
    }

    public int get_progress() {
        return _progress;
    }

    public String get_message() {
        return _message;
    }
}
