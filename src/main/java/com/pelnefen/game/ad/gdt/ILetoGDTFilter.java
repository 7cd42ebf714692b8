/*
 * Declares five boolean callbacks, one per com.qq.e.ads ad type, each given a scenario string and
 * the ad object. What true or false means is set by implementers and their callers.
 */
package com.pelnefen.game.ad.gdt;

import androidx.annotation.Keep;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

@Keep()
public interface ILetoGDTFilter {

    boolean filterGDTFeedAd(String scenario, NativeExpressAD nativeExpressAD);

    boolean filterGDTSplashAd(String scenario, SplashAD splashAD);

    boolean filterGDTRewardVideoAd(String scenario, RewardVideoAD rewardVideoAD);

    boolean filterGDTUnifiedInterstitialAD(String scenario, UnifiedInterstitialAD unifiedInterstitialAD);

    boolean filterGDTUnifiedBannerView(String scenario, UnifiedBannerView unifiedBannerView);
}
