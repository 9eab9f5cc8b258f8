package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;

/**
 * Stand-in for the TT mediation SDK's splash ad (see README): an ad unit id that is empty or not
 * a number has no ad and fails the load; any other loads at once, on the main thread, so the
 * timeout never comes.
 */
public class TTSplashAd {
    private final String adUnitId;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Nothing is shown here, so the listener is not called. */
    public void setTTAdSplashListener(TTSplashAdListener listener) {
    }

    public void loadAd(AdSlot slot, PangleNetworkRequestInfo info, TTSplashAdLoadCallback callback, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTAdsSdk.hasAd(adUnitId)) {
                callback.onSplashAdLoadSuccess();
            } else {
                callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad for this ad unit"));
            }
        });
    }
}
