/*
 * Serializable holder for one task entry: its kind, description text, award amount and whether it
 * is finished, each read and written through plain accessors.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;

public class PPGameTask implements Serializable {
    /**
     * These are the allowed values for type, but setType does not check them, so any other int is
     * stored as given.
     */
    public static final int TASK_NEWER = 0;
    public static final int TASK_CONDITION = 1;
    public static final int TASK_RECHARGE = 2;

    private int type; // 任务类型, 取值见 TASK_* 常量
    private String desc;
    private int award;
    private boolean finished;

    public int getAward() {
        return award;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setType(int type) {
        this.type = type;
    }
}
