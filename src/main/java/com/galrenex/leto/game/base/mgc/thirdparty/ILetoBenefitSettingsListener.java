/*
 * Result callback for a benefits-settings request: onSucces gets the parsed
 * GetBenefitsSettingResultBean, and onFail gets string error code and message.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.GetBenefitsSettingResultBean;

@Keep
public interface ILetoBenefitSettingsListener {
    //成功
    void onSucces(GetBenefitsSettingResultBean result);

    //失败
    void onFail(String errorCode, String errorMsg);
}
