package com.cmcm.ad.manager.callback;

import android.app.Activity;

/**
 * Interstitials of one placement: load, preload and show.
 */
public interface InterstitialLoader {
    void loadAd(Activity activity, AdLoadCallback callback);

    void preloadAd(Activity activity, AdLoadCallback callback);

    void showAd(Activity activity, AdData adObject, InterstitialAdShowListener listener);
}
