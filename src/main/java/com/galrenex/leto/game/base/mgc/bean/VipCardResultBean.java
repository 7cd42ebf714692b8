/*
 * Result holding purchase-agreement text and a list of VipCardBean goods. Because it is
 * Serializable, Java serialization of an instance also needs every element of goods_list to be
 * serializable, or it throws NotSerializableException.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class VipCardResultBean implements Serializable {
    public String buy_agreement;//购买说明
    public List<VipCardBean> goods_list;

    public String getBuy_agreement() {
        return buy_agreement;
    }

    public List<VipCardBean> getGoods_list() {
        return goods_list;
    }

    public void setBuy_agreement(String buy_agreement) {
        this.buy_agreement = buy_agreement;
    }

    public void setGoods_list(List<VipCardBean> goods_list) {
        this.goods_list = goods_list;
    }
}
