package com.galrenex.letobox.happy.vip;

import com.galrenex.leto.game.base.mgc.bean.VipCardBean;

/**
 * Told which card the user tapped in the VIP card list.
 */
public interface VipCardSelectListener {
    /**
     * card is the list's bean for the tapped entry.
     */
    void onVipCardSelected(VipCardBean card);
}
