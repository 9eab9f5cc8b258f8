/*
 * Wraps a loaded Kuaishou reward video as a RewardAdBase, so the shared reward loader can show it
 * and check whether it is still available. show attaches an SDK listener that forwards click,
 * dismiss, play error, play end and play start events to the AdEventListener given through
 * setListener. It then starts playback in the chosen orientation and marks the ad shown. The ad
 * stops being available after one show, or once AdTimeouts.refreshIntervalMs has passed since it
 * was built.
 */
package com.cmcm.ad.reward.source.model;

import android.app.Activity;

import com.cmcm.ad.reward.api.AdDownloadListener;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.thread.AdTimeouts;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * A Kuaishou reward video: shown in landscape when that orientation was asked for, once, within
 * an hour of its load.
 */
public class KsRewardAdData extends RewardAdBase {
    private final KsRewardVideoAd rewardVideoAd;
    private final boolean landscape;
    /**
     * The listener is read when each SDK event arrives, not when show is called, so a later
     * setListener still takes effect, and while it is null events are dropped.
     */
    private AdEventListener listener;

    public KsRewardAdData(String slotId, String thirdId, KsRewardVideoAd rewardVideoAd, boolean landscape) {
        super(slotId, thirdId, 0);
        this.rewardVideoAd = rewardVideoAd;
        this.landscape = landscape;
    }

    @Override
    public byte getType() {
        return 7;
    }

    @Override
    public int getAdType() {
        return 5;
    }

    @Override
    public void show(Activity activity) {
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onPageDismiss() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (listener != null) {
                    // The SDK's extra int becomes the message text; for example, extra 3 gives the
                    // message "3".
                    listener.onVideoError(code, String.valueOf(extra));
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (listener != null) {
                    // The start of playback is reported as the ad being shown.
                    listener.onAdShow();
                }
            }
        });
        rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(landscape).build());
        // The ad is marked as soon as playback is requested, so isAvailable turns false even if
        // the video then fails to play.
        markShown();
    }

    @Override
    public boolean isAvailable(boolean isTest) {
        return !hasShown() && System.currentTimeMillis() - getLoadTimeMs() < AdTimeouts.refreshIntervalMs;
    }

    @Override
    public void onDataLoaded(AdDownloadListener downloadListener) {
    }

    @Override
    public String getPackageName() {
        return "com.ks.ad";
    }

    @Override
    public int getRequestCode() {
        return 8010;
    }

    @Override
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }
}
