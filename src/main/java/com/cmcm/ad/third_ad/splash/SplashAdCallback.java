/*
 * Receives load results and display events from PangleSplashLoader; onAdLoaded carries the
 * TTSplashAd that was loaded.
 */
package com.cmcm.ad.third_ad.splash;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAd;

public interface SplashAdCallback {

    void onAdLoaded(TTSplashAd ad);

    void onAdLoadFail(AdError adError);

    void onAdLoadTimeout();

    void onAdClicked();

    void onAdDismiss();

    void onAdShow();

    void onAdSkip();

}
