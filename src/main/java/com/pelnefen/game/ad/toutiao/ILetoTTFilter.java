/*
 * Declares five boolean callbacks, one per com.bytedance.sdk.openadsdk ad type, each given a
 * scenario string and the ad object. It also declares getPersonalData, the only method that takes
 * no ad and returns a String.
 */
package com.pelnefen.game.ad.toutiao;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

@Keep()
public interface ILetoTTFilter {

    boolean filterTTSplashAd(String scenario, TTSplashAd ttSplashAd);

    boolean filterTTFeedAd(String scenario, TTFeedAd ttFeedAd);

    boolean filterTTNativeExpressAd(String scenario, TTNativeExpressAd ttNativeExpressAd);

    boolean filterTTRewardVideoAd(String scenario, TTRewardVideoAd ttRewardVideoAd);

    boolean filterTTFullScreenVideoAd(String scenario, TTFullScreenVideoAd ttFullScreenVideoAd);

    String getPersonalData();
}
