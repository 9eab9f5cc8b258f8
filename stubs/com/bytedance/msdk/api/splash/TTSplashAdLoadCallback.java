package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the TT mediation SDK's splash load callback (see README).
 */
public interface TTSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);

    void onSplashAdLoadSuccess();

    void onAdLoadTimeout();
}
