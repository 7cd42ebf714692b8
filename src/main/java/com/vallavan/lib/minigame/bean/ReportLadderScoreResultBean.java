/*
 * Holds five ladder figures (rank, rate, count, up, max_score) behind plain accessors, plus a
 * helper that builds a filled instance from a built-in JSON sample through Gson.
 */
package com.vallavan.lib.minigame.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class ReportLadderScoreResultBean implements Serializable {

    private int rank;
    private float rate;
    private int count;
    private int up;
    private int max_score;

    public int getCount() {
        return count;
    }

    public int getMax_score() {
        return max_score;
    }

    public int getRank() {
        return rank;
    }

    public float getRate() {
        return rate;
    }

    public int getUp() {
        return up;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setUp(int up) {
        this.up = up;
    }

    /**
     * Gson fills fields by matching JSON keys to field names, so the key max_score must match the
     * field name exactly, and 33.22 is read into the float rate. The anonymous TypeToken subclass
     * supplies the target type.
     */
    public static ReportLadderScoreResultBean debugFakeData() {
        String json = "{\n" +
                "    \"rank\": 11,\n" +
                "    \"count\": 1111,\n" +
                "    \"rate\": 33.22,\n" +
                "    \"up\": 34,\n" +
                "    \"max_score\": 233\n" +
                "}";

        return new Gson().fromJson(json, new TypeToken<ReportLadderScoreResultBean>() {
        }.getType());
    }
}
