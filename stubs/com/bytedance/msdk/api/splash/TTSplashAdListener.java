package com.bytedance.msdk.api.splash;

/**
 * Stand-in for the TT mediation SDK's splash show listener (see README).
 */
public interface TTSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();
}
