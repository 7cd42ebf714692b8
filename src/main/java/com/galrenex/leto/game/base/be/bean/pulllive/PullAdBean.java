/*
 * Plain data holder for one pull-live ad record, with int counters, a long id and String
 * descriptive fields, each with a public getter and setter. The fields are public too, so writing
 * a field directly or through its setter has the same effect. Nothing is validated: unset ints
 * read 0, the id reads 0L and the strings read null. @Keep stops code shrinking from removing or
 * renaming the class and its snake_case members. Instances reach callers through
 * IAwakenAdListener.onSuccess.
 */
package com.galrenex.leto.game.base.be.bean.pulllive;

import androidx.annotation.Keep;

@Keep
public class PullAdBean {

    /**
     * Stored as given; no code here compares it with day_count or day_complete_number or enforces
     * any range.
     */
    public int begin_liveday;

    //已领取次数
    public int day_complete_number;

    public int day_count;

    //领取一次可获得生命
    public int life_count;

    //再看一个视频可获得金币
    public int videocoin_count;

    /**
     * The only long field, so ids beyond the int range fit; it reads 0 when never set.
     */
    public long awaken_id;

    public String awaken_name;

    public String awaken_packagename;

    /**
     * Both URLs are plain Strings; nothing here checks which one is present or chooses between
     * them.
     */
    public String awaken_download_url;

    public String awaken_deeplink_url;

    public String awaken_desc;

    public String awaken_icon;

    public String awaken_ad_video;

    /**
     * Kept as a String rather than a number, so no parsing or unit conversion happens in this
     * class.
     */
    public String awaken_play_time;

    public String getAwaken_ad_video() {
        return awaken_ad_video;
    }

    public String getAwaken_deeplink_url() {
        return awaken_deeplink_url;
    }

    public String getAwaken_desc() {
        return awaken_desc;
    }

    public String getAwaken_download_url() {
        return awaken_download_url;
    }

    public String getAwaken_icon() {
        return awaken_icon;
    }

    public long getAwaken_id() {
        return awaken_id;
    }

    public String getAwaken_name() {
        return awaken_name;
    }

    public String getAwaken_packagename() {
        return awaken_packagename;
    }

    public String getAwaken_play_time() {
        return awaken_play_time;
    }

    public int getBegin_liveday() {
        return begin_liveday;
    }

    public int getDay_complete_number() {
        return day_complete_number;
    }

    public int getDay_count() {
        return day_count;
    }

    public int getLife_count() {
        return life_count;
    }

    public int getVideocoin_count() {
        return videocoin_count;
    }

    public void setAwaken_ad_video(String awaken_ad_video) {
        this.awaken_ad_video = awaken_ad_video;
    }

    public void setAwaken_deeplink_url(String awaken_deeplink_url) {
        this.awaken_deeplink_url = awaken_deeplink_url;
    }

    public void setAwaken_desc(String awaken_desc) {
        this.awaken_desc = awaken_desc;
    }

    public void setAwaken_download_url(String awaken_download_url) {
        this.awaken_download_url = awaken_download_url;
    }

    public void setAwaken_icon(String awaken_icon) {
        this.awaken_icon = awaken_icon;
    }

    public void setAwaken_id(long awaken_id) {
        this.awaken_id = awaken_id;
    }

    public void setAwaken_name(String awaken_name) {
        this.awaken_name = awaken_name;
    }

    public void setAwaken_packagename(String awaken_packagename) {
        this.awaken_packagename = awaken_packagename;
    }

    public void setAwaken_play_time(String awaken_play_time) {
        this.awaken_play_time = awaken_play_time;
    }

    public void setBegin_liveday(int begin_liveday) {
        this.begin_liveday = begin_liveday;
    }

    public void setDay_complete_number(int day_complete_number) {
        this.day_complete_number = day_complete_number;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public void setLife_count(int life_count) {
        this.life_count = life_count;
    }

    public void setVideocoin_count(int videocoin_count) {
        this.videocoin_count = videocoin_count;
    }
}
