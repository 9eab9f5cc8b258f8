package com.cmcm.ad.manager.callback;

/**
 * The interstitial a load gave, or why it gave none.
 */
public interface AdLoadCallback {
    void onError(int errorCode, String errorMessage);

    void onAdLoaded(AdData adObject);
}
