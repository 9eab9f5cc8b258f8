package com.cmcm.ad.reward.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.cmcm.ad.base.util.log.AdLogger;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.api.AdMaterial;
import com.cmcm.ad.reward.source.model.RewardAdBase;
import com.special.base.application.BaseApplication;

/**
 * Holds one RewardVideoAd at a time; each doLoad replaces it.
 */
public class BaiduRewardAd extends AbstractRewardProvider {
    private String adId;
    private Context context;
    private AdEventListener listener;
    private RewardVideoAd rewardAd;
    private String placement;

    /**
     * Reads the outer rewardAd, so after another doLoad every older wrapper shows and checks the
     * newest ad.
     */
    class BaiduAdWrapper extends RewardAdBase {
        public BaiduAdWrapper(String slotId, String thirdId) {
            super(slotId, thirdId, 0);
        }

        @Override // com.cmcm.ad.reward.source.model.RewardAdBase
        public byte getType() {
            return (byte) 1;
        }

        @Override // com.cmcm.ad.reward.source.model.RewardAdBase
        public int getAdType() {
            return 5;
        }

        @Override // com.cmcm.ad.reward.source.model.RewardAdBase
        public void show(Activity activity) {
            // Marked as shown even when no ad exists, so a failed show cannot be retried.
            if (BaiduRewardAd.this.rewardAd != null) {
                BaiduRewardAd.this.rewardAd.show();
            }
            markShown();
        }

        @Override // com.cmcm.ad.reward.source.model.RewardAdBase
        public boolean isAvailable(boolean isTest) {
            if (hasShown()) {
                return false;
            }
            return BaiduRewardAd.this.rewardAd.isReady();
        }

        @Override // com.cmcm.ad.reward.source.model.RewardAdBase
        public void onDataLoaded(AdMaterial dataFrom) {
        }

        @Override // com.cmcm.ad.reward.source.model.RewardAdBase
        public String getPackageName() {
            return "com.baidu.ad";
        }

        @Override // com.cmcm.ad.reward.source.model.RewardAdBase
        public int getRequestCode() {
            return 3004;
        }

        @Override // com.cmcm.ad.reward.source.model.RewardAdBase
        public void setListener(AdEventListener listener) {
            BaiduRewardAd.this.listener = listener;
        }
    }

    public BaiduRewardAd(Context context, String slotId, String thirdId) {
        this.context = context;
        this.placement = slotId;
        this.adId = thirdId;
    }

    @Override // com.cmcm.ad.reward.api.AdSourceLoader
    public byte getType() {
        return (byte) 1;
    }

    @Override // com.cmcm.ad.reward.provider.AbstractRewardProvider
    protected void doLoad(boolean isTest, int retryTimes, final AdLoadListener listener) {
        // An empty id fails with 10009 without creating an SDK ad.
        if (TextUtils.isEmpty(this.adId)) {
            listener.onFailed(10009, "parameter id is empty in tian ma config");
            return;
        }
        // The AdEventListener field handles show, click, close and completion events. The
        // unqualified listener below is the load parameter and handles load, ready and failure
        // events.
        this.rewardAd = new RewardVideoAd(BaseApplication.getContext(), this.adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdShow() {
                AdLogger.log("baidu ad RewardVideoAd onAdShow");
                if (BaiduRewardAd.this.listener != null) {
                    BaiduRewardAd.this.listener.onAdShow();
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdClick() {
                AdLogger.log("baidu ad RewardVideoAd onAdClick");
                if (BaiduRewardAd.this.listener != null) {
                    BaiduRewardAd.this.listener.onAdClick();
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdClose(float currentTime) {
                AdLogger.log("baidu ad RewardVideoAd onAdClose");
                if (BaiduRewardAd.this.listener != null) {
                    BaiduRewardAd.this.listener.onAdClose();
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdFailed(String s) {
                AdLogger.log("baidu ad RewardVideoAd onAdFailed s=" + s);
                if (listener != null) {
                    // SDK failures carry no numeric code, so -1 is reported.
                    listener.onFailed(-1, s);
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onVideoDownloadSuccess() {
                AdLogger.log("baidu ad RewardVideoAd onVideoDownloadSuccess");
                if (listener != null) {
                    // Video is downloaded; no instance is passed, only readiness.
                    listener.onAdReady(null);
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onVideoDownloadFailed() {
                // A download failure is only logged and sends no callback.
                AdLogger.log("baidu ad RewardVideoAd onVideoDownloadFailed");
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void playCompletion() {
                AdLogger.log("baidu ad RewardVideoAd playCompletion");
                if (BaiduRewardAd.this.listener != null) {
                    BaiduRewardAd.this.listener.onVideoComplete();
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdLoaded() {
                AdLogger.log("baidu ad RewardVideoAd onAdLoaded");
                if (listener != null) {
                    // A new wrapper is made on each load, keyed by placement and adId.
                    BaiduAdWrapper adInstance = new BaiduAdWrapper(BaiduRewardAd.this.placement, BaiduRewardAd.this.adId);
                    listener.onAdLoaded(adInstance);
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdSkip(float v) {
                AdLogger.log("baidu ad RewardVideoAd onAdSkip");
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onRewardVerify(boolean b) {
                AdLogger.log("baidu ad RewardVideoAd onRewardVerify");
            }
        }, false);
        this.rewardAd.load();
    }
}
