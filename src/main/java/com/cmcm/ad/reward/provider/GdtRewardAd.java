/*
 * Adapts the SDK's RewardVideoAD to AbstractRewardProvider as source type 2. doLoad runs on the
 * executor, creates a RewardVideoAD for adId and calls loadAD; load, cache and error callbacks go
 * to that call's AdLoadListener. Show, click, completion and close go to the listener field, which
 * any GdtAdWrapper's setListener replaces. Wrappers read the provider's current rewardAd, and
 * their availability combines a shown flag with age limits from AdTimeouts.refreshIntervalMs.
 */
package com.cmcm.ad.reward.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.ad.thread.AdTimeouts;
import com.cmcm.ad.reward.api.AdDownloadListener;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.source.model.RewardAdBase;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.special.base.application.BaseApplication;

public class GdtRewardAd extends AbstractRewardProvider {
    private String adId;
    private Context context;
    /**
     * Shared event listener; the most recent setListener from any wrapper wins.
     */
    private AdEventListener listener;
    /**
     * Replaced on each doLoad that passes the id check, so older wrappers show and type-check the
     * newest ad.
     */
    private RewardVideoAD rewardAd;
    private String placement;

    class GdtAdWrapper extends RewardAdBase {
        public GdtAdWrapper(String slotId, String thirdId) {
            super(slotId, thirdId, 0);
        }

        @Override
        public byte getType() {
            return 2;
        }

        /**
         * Maps the SDK's reward ad type: 0 gives 1, 1 gives 2, and any other value or a missing ad
         * gives 5.
         */
        @Override
        public int getAdType() {
            if (GdtRewardAd.this.rewardAd != null) {
                int rewardAdType = GdtRewardAd.this.rewardAd.getRewardAdType();
                if (rewardAdType == 0) {
                    return 1;
                }
                if (rewardAdType == 1) {
                    return 2;
                }
            }
            return 5;
        }

        @Override
        public void show(Activity activity) {
            if (GdtRewardAd.this.rewardAd != null) {
                GdtRewardAd.this.rewardAd.showAD();
            }
            markShown();
        }

        /**
         * A shown ad is never available. In test mode both ages must be under the interval,
         * otherwise only the load age counts. With a 1000 ms interval, loaded 400 ms ago and
         * fetched 1200 ms ago, the normal path returns true and the test path false.
         */
        @Override
        public boolean isAvailable(boolean isTest) {
            if (hasShown()) {
                return false;
            }
            if (isTest) {
                return isFresh();
            }
            return isCacheValid();
        }

        private boolean isCacheValid() {
            // The comparison is strict, so an ad exactly one interval old counts as expired.
            return System.currentTimeMillis() - getLoadTimeMs() < AdTimeouts.refreshIntervalMs;
        }

        private boolean isFresh() {
            return isCacheValid() && (System.currentTimeMillis() - getFetchTimeMs() < AdTimeouts.refreshIntervalMs);
        }

        @Override
        public void onDataLoaded(AdDownloadListener downloadListener) {
        }

        @Override
        public String getPackageName() {
            return "com.gdt.ad";
        }

        @Override
        public int getRequestCode() {
            return 500;
        }

        @Override
        public void setListener(AdEventListener listener) {
            GdtRewardAd.this.listener = listener;
        }
    }

    public GdtRewardAd(Context context, String slotId, String thirdId) {
        this.context = context;
        this.placement = slotId;
        this.adId = thirdId;
    }

    @Override
    public byte getType() {
        return 2;
    }

    @Override
    protected void doLoad(boolean isTest, int screenOrientation, final AdLoadListener loadListener) {
        // A null or empty adId fails with 10009 before any SDK object is built.
        if (TextUtils.isEmpty(this.adId)) {
            loadListener.onFailed(10009, "parameter id is empty in tian ma config");
            return;
        }
        this.rewardAd = new RewardVideoAD(BaseApplication.getContext(), this.adId, new RewardVideoADListener() {
            public void onADLoad() {
                if (loadListener != null) {
                    loadListener.onAdLoaded(new GdtAdWrapper(GdtRewardAd.this.placement, GdtRewardAd.this.adId));
                }
            }

            // Readiness is signalled once the video is cached and carries null instead of the
            // wrapper.
            public void onVideoCached() {
                if (loadListener != null) {
                    loadListener.onAdReady(null);
                }
            }

            public void onADShow() {
                if (GdtRewardAd.this.listener != null) {
                    GdtRewardAd.this.listener.onAdShow();
                }
            }

            // Exposure and reward callbacks do nothing, so no listener hears of them.
            public void onADExpose() {
            }

            public void onReward() {
            }

            public void onADClick() {
                if (GdtRewardAd.this.listener != null) {
                    GdtRewardAd.this.listener.onAdClick();
                }
            }

            public void onVideoComplete() {
                if (GdtRewardAd.this.listener != null) {
                    GdtRewardAd.this.listener.onVideoComplete();
                }
            }

            public void onADClose() {
                if (GdtRewardAd.this.listener != null) {
                    GdtRewardAd.this.listener.onAdClose();
                }
            }

            // Load errors pass the SDK's own code and message through unchanged.
            public void onError(AdError adError) {
                if (loadListener != null) {
                    loadListener.onFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        }, false);
        // Starts the request; outcomes arrive only through the callbacks above.
        this.rewardAd.loadAD();
    }
}
