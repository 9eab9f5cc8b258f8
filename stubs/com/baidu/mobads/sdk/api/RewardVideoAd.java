package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu ad SDK's reward video (see README): ad services are not rebuilt here. An
 * ad place id that is empty or not a number has no ad (onAdFailed); any other loads and
 * downloads a placeholder video, ready until shown; shown, it reports show, completion and close.
 * Callbacks come on the main thread.
 */
public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (adPlaceId == null || !adPlaceId.matches("\\d+")) {
                listener.onAdFailed("no ad");
                return;
            }
            listener.onAdLoaded();
            ready = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        main.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onAdClose(0);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verified);
    }
}
