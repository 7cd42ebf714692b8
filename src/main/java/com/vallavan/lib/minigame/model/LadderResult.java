/*
 * Plain mutable holder of one ladder game's score, rank, count and ticket figures.
 */
package com.vallavan.lib.minigame.model;

public class LadderResult {

    public int bestScore;
    public float defeatPercent;
    public int score;
    public int ticket;
    public String gameId;
    public int rank;
    public int count;
    public int up;
}
