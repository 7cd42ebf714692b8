/*
 * Mutable set of display options: title texts, icon, button color and three on/off flags; the
 * constructor fills in defaults.
 */
package com.galrenex.leto.game.base.api.adext;

public class Style {
    public String title; // 标题
    public String normalButtonTitle;
    public String videoButtonTitle;
    public String icon;
    public String buttonColor; // 按钮颜色
    public boolean showMyCoin;
    public boolean showNormalButton;
    public boolean pauseGame;

    /**
     * Only buttonColor gets a non-null default, so the title, icon and button title strings stay
     * null until assigned.
     */
    public Style() {
        this.buttonColor = "#F2671B";
        this.showMyCoin = false;
        this.showNormalButton = false;
        this.pauseGame = false;
    }

}
