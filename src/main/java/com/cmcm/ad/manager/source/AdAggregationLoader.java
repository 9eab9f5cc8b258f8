/*
 * Coordinates loading, caching and showing of one interstitial ad for a place id. loadAd stores
 * the fetch or preload callback, answers at once from a still-valid cached AdData, or otherwise
 * starts a single PlacementLoader request whose result is cached and sent to both stored
 * callbacks. showAd accepts only the cached object, wraps the caller's listener to report show and
 * click to AdManager, and clears the cache and flags on show, close or error. The volatile flags
 * let InterstitialAdManager refuse overlapping preloads.
 */
package com.cmcm.ad.manager.source;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.ad.AdManager;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.report.JuheStats;
import com.cmcm.ad.manager.adapter.BaseInterstitialAd;
import com.cmcm.ad.manager.callback.AdData;
import com.cmcm.ad.manager.callback.AdLoadCallback;
import com.cmcm.ad.manager.callback.InterstitialAdShowListener;
import com.cmcm.ad.manager.placement.PlacementLoader;
import com.special.utils.DebugLog;

public class AdAggregationLoader {

    private PlacementLoader placementLoader;
    private String placeId;
    private Activity activity;
    /**
     * The cached ad; set on load success, cleared by reset, and compared by identity in showAd.
     */
    private AdData adData;
    private volatile boolean fetching;
    /**
     * True while a placement request is outstanding, so concurrent loadAd calls wait on that
     * request instead of starting another.
     */
    private volatile boolean loading;
    private volatile boolean preloading;
    /**
     * Main-looper handler shared with the PlacementLoader.
     */
    private Handler handler;

    private AdLoadCallback fetchCallback;
    /**
     * Both stored callbacks receive every dispatch; only dispatchError and the show listener's
     * close and error paths clear them.
     */
    private AdLoadCallback preloadCallback;

    public AdAggregationLoader(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;

        this.handler = new Handler(Looper.getMainLooper());
        this.placementLoader = new PlacementLoader(activity, placeId, handler);
    }

    public boolean isFetching() {
        return fetching;
    }

    public boolean isPreloading() {
        return preloading;
    }

    /**
     * No cache means not ready; otherwise the cached ad's own isValid decides for the given mode.
     */
    public boolean isCacheReady(boolean isPreload) {
        if (adData == null) {
            return false;
        }
        return adData.isValid(isPreload);
    }

    public void loadAd(final boolean isPreload, final AdLoadCallback callback) {
        // Fails before any state changes when no sources exist. callback must be non-null here.
        if (placementLoader.getSources().isEmpty()) {
            callback.onError(10009, "place id not in tian ma config");
            return;
        }

        // A fetch drops any stored preload callback, so a preload still in flight delivers its
        // result only to the fetch caller.
        if (isPreload) {
            preloading = true;
            preloadCallback = callback;
        } else {
            fetching = true;
            fetchCallback = callback;
            preloadCallback = null;
        }

        // A cached ad valid in either mode is dispatched immediately; the fetching or preloading
        // flag set above stays true until reset runs on show, close or error.
        if (isCacheReady(true)) {
            DebugLog.info(placeId + ":AdAggregationLoader [loadAd] getAdCache success from cache");
            dispatchAdLoaded(adData);
        } else if (isCacheReady(false)) {
            DebugLog.info(placeId + ":AdAggregationLoader [loadAd] getAdData success from cache");
            dispatchAdLoaded(adData);
        } else {
            // The callback stored above is still served when the outstanding request completes,
            // because dispatchAdLoaded reads the fields at that time.
            if (loading) {
                return;
            }
            loading = true;
            DebugLog.info(placeId + ":AdAggregationLoader [loadAd] start, isPreload " + isPreload);
            placementLoader.loadAd(isPreload, new AdLoadCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    DebugLog.e(placeId + ":AdAggregationLoader [loadAd] onError, code is " + errorCode + ", message is " + errorMessage);
                    dispatchError(errorCode, errorMessage);
                    loading = false;
                }

                @Override
                public void onAdLoaded(AdData adObject) {
                    DebugLog.info(placeId + ":AdAggregationLoader [loadAd] onAdLoad");
                    // Cached before dispatch so callbacks that call isCacheReady or showAd see the
                    // new ad.
                    adData = adObject;
                    dispatchAdLoaded(adData);
                    loading = false;
                }
            });
        }
    }

    /**
     * adObject must be non-null, since its place id is logged before any check. Checks run in
     * order: live activity, the object being the cached one, and its validity in non-preload mode;
     * the first failure reports an error and nothing is shown.
     */
    public void showAd(final Activity activity, final AdData adObject, final InterstitialAdShowListener listener) {
        DebugLog.e(adObject.getPlaceId() + ":InterstitialAdManager [showInterstitialAd]");
        if (activity == null || activity.isFinishing()) {
            DebugLog.e(adObject.getPlaceId() + ":InterstitialAdManager [showInterstitialAd] activity is null or isFinishing ");
            if (listener != null) {
                listener.onAdError(10007, "activity is null or isFinishing");
            }
            return;
        }

        if (adObject != adData) {
            DebugLog.e(adObject.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] parameter error");
            if (listener != null) {
                listener.onAdError(10005, "parameter error");
            }
            return;
        }

        if (!isCacheReady(false)) {
            DebugLog.e(adObject.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] reward video ad data not ready");
            if (listener != null) {
                listener.onAdError(10006, "video ad data not load");
            }
            return;
        }

        // The cast requires every cached AdData to be a BaseInterstitialAd. The listener is
        // installed before show because an adapter may display only from a callback set up there.
        BaseInterstitialAd baseInterstitialAd = (BaseInterstitialAd) adObject;
        baseInterstitialAd.setInteractionListener(new InterstitialAdShowListener() {
            @Override
            public void onAdShow() {
                DebugLog.info(adObject.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdShow");
                AdManager.getInstance().reportShow(adObject.getPackageName(), adObject.getPlaceId(), adObject.getAdTypeId());
                if (listener != null) {
                    listener.onAdShow();
                }
                // Clearing the cache here means the same ad cannot be shown twice, and the cleared
                // flags let the next load start.
                reset();
                JuheStats.reportShow(placeId);
            }

            @Override
            public void onAdClick() {
                DebugLog.info(adObject.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdVideoBarClick");
                AdManager.getInstance().reportClick(adObject.getPackageName(), adObject.getPlaceId(), adObject.getAdTypeId());
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                DebugLog.info(adObject.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdClose");
                placementLoader.onAdClosed();
                reset();
                // Close and error also drop the stored callbacks, so later dispatches reach only
                // callbacks registered afterwards.
                clearCallbacks();
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdOpened() {
                DebugLog.info(adObject.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdOpened");
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdLeftApplication() {
                DebugLog.info(adObject.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdLeftApplication");
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdError(int errorCode, String errorMessage) {
                DebugLog.e(adObject.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdError, code is " + errorCode);
                reset();
                clearCallbacks();
                if (listener != null) {
                    listener.onAdError(errorCode, errorMessage);
                }
            }
        });
        baseInterstitialAd.show(activity);
    }

    /**
     * Notifies the fetch callback first, then the preload callback; callbacks are left in place.
     */
    private void dispatchAdLoaded(AdData adObject) {
        if (fetchCallback != null) {
            fetchCallback.onAdLoaded(adObject);
        }
        if (preloadCallback != null) {
            preloadCallback.onAdLoaded(adObject);
        }
    }

    private void dispatchError(int errorCode, String errorMessage) {
        // Flags and cache are cleared before the callbacks run, so code in onError sees the loader
        // idle.
        reset();
        if (fetchCallback != null) {
            fetchCallback.onError(errorCode, errorMessage);
        }
        if (preloadCallback != null) {
            preloadCallback.onError(errorCode, errorMessage);
        }
        clearCallbacks();
    }

    private void reset() {
        loading = false;
        fetching = false;
        preloading = false;
        adData = null;
    }

    private void clearCallbacks() {
        fetchCallback = null;
        preloadCallback = null;
    }
}
