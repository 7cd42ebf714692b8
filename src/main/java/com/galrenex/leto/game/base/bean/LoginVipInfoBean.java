/*
 * Keeps VIP status as an int flag along with remaining days and an expiry time string, and exposes
 * the flag only as a boolean.
 */
package com.galrenex.leto.game.base.bean;

public class LoginVipInfoBean {
    // 是否vip ，1 = 开通vip ，0 = 未开通vip
    private int is_vip;
    // vip有效期 剩余天数
    private int vip_expire_day;
    // vip有效时间
    private String vip_expire_time;

    public int getVip_expire_day() {
        return vip_expire_day;
    }

    public String getVip_expire_time() {
        return vip_expire_time;
    }

    /**
     * Only a stored 1 counts as VIP; 0 or any other number gives false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    /**
     * Writes back exactly 1 or 0, so after this call isVip reflects the argument.
     */
    public void setVip(boolean vip) {
        is_vip = vip?1:0;
    }

    public void setVip_expire_day(int vip_expire_day) {
        this.vip_expire_day = vip_expire_day;
    }

    public void setVip_expire_time(String vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }


}
