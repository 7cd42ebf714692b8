package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

/**
 * Where in the game center a game was tapped: the compact (block) type, its id and the position in
 * it. Goes into the click report.
 */
@Keep
public class GameExtendInfo {
    private int compact;
    private int compact_id;
    private int position;

    /**
     * All three values start at 0 until they are set.
     */
    public GameExtendInfo() {
    }

    /**
     * Argument order is compact, compact_id, position; swapping the two ids still compiles.
     */
    public GameExtendInfo(int compact, int compact_id, int position) {
        this.compact = compact;
        this.compact_id = compact_id;
        this.position = position;
    }

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public int getCompact_id() {
        return compact_id;
    }

    public void setCompact_id(int compact_id) {
        this.compact_id = compact_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
