/*
 * Gives callers a load, preload and show API for one place id by delegating to an
 * AdAggregationLoader it owns. Load and preload both go through loadInternal, which wraps the
 * caller's callback so the loader never receives null; preload first refuses while the loader
 * reports a fetch or preload in progress. showAd wraps the listener so each event is forwarded
 * when a listener exists, and on close starts a new preload if the activity is still alive, so the
 * next ad is fetched after each display.
 */
package com.cmcm.ad.manager;

import android.app.Activity;

import com.cmcm.ad.common.util.ActivityUtils;
import com.cmcm.ad.manager.callback.AdData;
import com.cmcm.ad.manager.callback.AdLoadCallback;
import com.cmcm.ad.manager.callback.InterstitialAdShowListener;
import com.cmcm.ad.manager.callback.InterstitialLoader;
import com.cmcm.ad.manager.source.AdAggregationLoader;
import com.special.utils.DebugLog;

public class InterstitialAdManager implements InterstitialLoader {

    private String placeId;
    private Activity activity;
    /**
     * Holds the cache and in-flight flags; created once per manager, so every call on this manager
     * shares that state.
     */
    private AdAggregationLoader loader;

    public InterstitialAdManager(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
        this.loader = new AdAggregationLoader(activity, placeId);
    }

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        // A plain load skips the isFetching and isPreloading checks and goes straight to the
        // loader, whose own loading flag keeps a second placement request from starting.
        loadInternal(false, callback);
    }

    @Override
    public void preloadAd(Activity activity, AdLoadCallback callback) {
        // Both checks return before anything starts, so an in-progress request keeps its own
        // callbacks; the caller gets an error only if it passed a callback.
        if (loader.isFetching()) {
            DebugLog.e(placeId + ":InterstitialAdLogic [preloadInterstitialAd] already in fetch ad");
            if (callback != null) {
                callback.onError(10003, "already in fetch ad");
            }
            return;
        }

        if (loader.isPreloading()) {
            DebugLog.e(placeId + ":InterstitialAdLogic [preloadInterstitialAd] already in preload interstitial ad");
            if (callback != null) {
                callback.onError(10004, "already in preload interstitial ad");
            }
            return;
        }

        loadInternal(true, callback);
    }

    @Override
    public void showAd(final Activity activity, AdData adObject, final InterstitialAdShowListener listener) {
        loader.showAd(activity, adObject, new InterstitialAdShowListener() {
            @Override
            public void onAdError(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onAdError(errorCode, errorMessage);
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }

                // Preload the next ad once the current one is closed
                if (ActivityUtils.isActivityAlive(activity)) {
                    // A null callback is acceptable here because loadInternal always hands the
                    // loader a non-null wrapper.
                    preloadAd(activity, null);
                }
            }

            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }
        });
    }

    /**
     * The anonymous wrapper is never null, which matters because the loader calls onError on it
     * without a null check when no sources are configured.
     */
    private void loadInternal(boolean isPreload, final AdLoadCallback callback) {
        loader.loadAd(isPreload, new AdLoadCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onAdLoaded(AdData adObject) {
                if (callback != null) {
                    callback.onAdLoaded(adObject);
                }
            }
        });
    }
}
