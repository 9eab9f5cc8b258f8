package com.cmcm.ad.manager.callback;

/**
 * Events of an interstitial being shown.
 */
public interface InterstitialAdShowListener {
    void onAdError(int errorCode, String errorMessage);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdOpened();

    void onAdLeftApplication();
}
