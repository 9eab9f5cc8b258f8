package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;

/**
 * Stand-in for the TT mediation SDK's reward video (see README): an ad unit id that is empty or
 * not a number has no ad and fails the load; any other loads and caches a placeholder, which,
 * shown, reports show, complete and close. Callbacks come on the main thread.
 */
public class TTRewardAd {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TTRewardAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        main.post(() -> {
            if (!TTAdsSdk.hasAd(adUnitId)) {
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad for this ad unit"));
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        main.post(() -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardedAdClosed();
        });
    }
}
