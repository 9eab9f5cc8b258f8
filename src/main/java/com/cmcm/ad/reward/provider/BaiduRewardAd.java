/*
 * Adapts the SDK's RewardVideoAd to AbstractRewardProvider as source type 1. doLoad runs on the
 * executor, builds a new RewardVideoAd for adId and starts it loading. Each successful load is
 * handed out as a BaiduAdWrapper. Wrappers read the provider's current rewardAd for showing and
 * readiness, and their setListener writes the event listener field that the SDK callbacks read
 * when each event fires.
 */
package com.cmcm.ad.reward.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.cmcm.ad.base.util.log.AdLogger;
import com.cmcm.ad.reward.api.AdDownloadListener;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.source.model.RewardAdBase;
import com.special.base.application.BaseApplication;

public class BaiduRewardAd extends AbstractRewardProvider {
    private String adId;
    private Context context;
    /**
     * Shared by every wrapper this provider creates; the last setListener call wins, and callbacks
     * check it for null at each event.
     */
    private AdEventListener listener;
    /**
     * Replaced on each successful doLoad, so every wrapper acts on the most recently created SDK
     * ad, not necessarily the one it was built for.
     */
    private RewardVideoAd rewardAd;
    private String placement;

    /**
     * Ad handle given to the load listener; it keeps slot and third id and delegates show and
     * readiness to the outer provider's rewardAd.
     */
    class BaiduAdWrapper extends RewardAdBase {
        public BaiduAdWrapper(String slotId, String thirdId) {
            super(slotId, thirdId, 0);
        }

        @Override
        public byte getType() {
            return 1;
        }

        @Override
        public int getAdType() {
            return 5;
        }

        /**
         * Marks the ad shown even when no SDK ad exists, so isAvailable returns false for this
         * wrapper afterwards.
         */
        @Override
        public void show(Activity activity) {
            if (BaiduRewardAd.this.rewardAd != null) {
                BaiduRewardAd.this.rewardAd.show();
            }
            markShown();
        }

        /**
         * Has no age limit: once unshown, availability is the SDK's isReady result, and isTest is
         * not consulted.
         */
        @Override
        public boolean isAvailable(boolean isTest) {
            if (hasShown()) {
                return false;
            }
            return BaiduRewardAd.this.rewardAd.isReady();
        }

        @Override
        public void onDataLoaded(AdDownloadListener downloadListener) {
        }

        @Override
        public String getPackageName() {
            return "com.baidu.ad";
        }

        @Override
        public int getRequestCode() {
            return 3004;
        }

        @Override
        public void setListener(AdEventListener listener) {
            BaiduRewardAd.this.listener = listener;
        }
    }

    /**
     * slotId becomes the placement passed to each wrapper; thirdId is the SDK ad id that doLoad
     * checks.
     */
    public BaiduRewardAd(Context context, String slotId, String thirdId) {
        this.context = context;
        this.placement = slotId;
        this.adId = thirdId;
    }

    @Override
    public byte getType() {
        return 1;
    }

    @Override
    protected void doLoad(boolean isTest, int screenOrientation, final AdLoadListener loadListener) {
        // TextUtils.isEmpty treats null as empty, so a null or empty id fails with 10009, builds
        // no SDK ad and leaves any earlier rewardAd in place.
        if (TextUtils.isEmpty(this.adId)) {
            loadListener.onFailed(10009, "parameter id is empty in tian ma config");
            return;
        }
        // The AdEventListener field handles show, click, close and completion events;
        // loadListener, the load parameter, handles load, ready and failure events.
        this.rewardAd = new RewardVideoAd(BaseApplication.getContext(), this.adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                AdLogger.log("baidu ad RewardVideoAd onAdShow");
                if (BaiduRewardAd.this.listener != null) {
                    BaiduRewardAd.this.listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                AdLogger.log("baidu ad RewardVideoAd onAdClick");
                if (BaiduRewardAd.this.listener != null) {
                    BaiduRewardAd.this.listener.onAdClick();
                }
            }

            // The close time from the SDK is not forwarded; the event listener only learns that
            // the ad closed.
            @Override
            public void onAdClose(float currentTime) {
                AdLogger.log("baidu ad RewardVideoAd onAdClose");
                if (BaiduRewardAd.this.listener != null) {
                    BaiduRewardAd.this.listener.onAdClose();
                }
            }

            // Load failures reach the load listener with code -1 and the SDK's reason text.
            @Override
            public void onAdFailed(String reason) {
                AdLogger.log("baidu ad RewardVideoAd onAdFailed s=" + reason);
                if (loadListener != null) {
                    loadListener.onFailed(-1, reason);
                }
            }

            // Readiness is reported once the video download succeeds and carries null; the
            // listener receives the wrapper only through onAdLoaded.
            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.log("baidu ad RewardVideoAd onVideoDownloadSuccess");
                if (loadListener != null) {
                    loadListener.onAdReady(null);
                }
            }

            // A failed video download is only logged, so the load listener hears neither ready nor
            // failed from it.
            @Override
            public void onVideoDownloadFailed() {
                AdLogger.log("baidu ad RewardVideoAd onVideoDownloadFailed");
            }

            @Override
            public void playCompletion() {
                AdLogger.log("baidu ad RewardVideoAd playCompletion");
                if (BaiduRewardAd.this.listener != null) {
                    BaiduRewardAd.this.listener.onVideoComplete();
                }
            }

            // A new wrapper is built per load from the placement and adId fields.
            @Override
            public void onAdLoaded() {
                AdLogger.log("baidu ad RewardVideoAd onAdLoaded");
                if (loadListener != null) {
                    loadListener.onAdLoaded(new BaiduAdWrapper(BaiduRewardAd.this.placement, BaiduRewardAd.this.adId));
                }
            }

            // Skip and reward verification are only logged and reach no listener.
            @Override
            public void onAdSkip(float playScale) {
                AdLogger.log("baidu ad RewardVideoAd onAdSkip");
            }

            @Override
            public void onRewardVerify(boolean verified) {
                AdLogger.log("baidu ad RewardVideoAd onRewardVerify");
            }
        }, false);
        // Starts the request; outcomes arrive only through the callbacks above.
        this.rewardAd.load();
    }
}
