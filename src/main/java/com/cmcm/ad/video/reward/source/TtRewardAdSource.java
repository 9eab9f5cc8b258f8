/*
 * Reward provider for TT videos. doLoad checks the ad id, then asks the TT requester. The loaded
 * RewardVideoWrapper is wrapped in a TtVideoAd and passed on, and readiness is passed on with
 * null. TtVideoAd shows through a RewardVideoApi of its own, giving it the stored event listener
 * just before show. It counts as available until it is shown or until AdTimeouts.ttExpireTimeMs
 * has passed since load.
 */
package com.cmcm.ad.video.reward.source;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.ad.reward.api.AdDownloadListener;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdInstance;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.provider.AbstractRewardProvider;
import com.cmcm.ad.reward.source.model.RewardAdBase;
import com.cmcm.ad.reward.video.api.RewardVideoApi;
import com.cmcm.ad.third_ad.adapter.AdSdkFactory;
import com.cmcm.ad.third_ad.adapter.RewardVideoWrapper;
import com.cmcm.ad.thread.AdTimeouts;

/**
 * The TT reward video loaded straight from the TT SDK (AdSdkFactory's requester) and shown through
 * its RewardVideoApi.
 */
public class TtRewardAdSource extends AbstractRewardProvider {
    private final String placement;
    private final String adId;

    public TtRewardAdSource(Context context, String slotId, String thirdId) {
        this.placement = slotId;
        this.adId = thirdId;
    }

    @Override
    public byte getType() {
        return 3;
    }

    @Override
    protected void doLoad(boolean isTest, int screenOrientation, final AdLoadListener listener) {
        // A null or empty id fails at once with 10009, and the requester is never called.
        if (TextUtils.isEmpty(adId)) {
            listener.onFailed(10009, "parameter id is empty in tian ma config");
            return;
        }
        AdSdkFactory.createRewardVideoLoader().request(isTest, screenOrientation, adId, new AdLoadListener() {
            @Override
            public void onAdLoaded(AdInstance adInstance) {
                listener.onAdLoaded(new TtVideoAd((RewardVideoWrapper) adInstance));
            }

            @Override
            public void onAdReady(AdInstance adInstance) {
                // Receivers get null here, so they must keep the ad from onAdLoaded, as
                // RewardVideoSource does.
                listener.onAdReady(null);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                listener.onFailed(errCode, errMsg);
            }
        });
    }

    class TtVideoAd extends RewardAdBase {
        private final RewardVideoWrapper video;
        /**
         * One provider per ad; it receives the listener and the wrapper only when show runs.
         */
        private final RewardVideoApi api = AdSdkFactory.createRewardVideoProvider();
        private AdEventListener listener;

        TtVideoAd(RewardVideoWrapper video) {
            super(placement, adId, 0);
            this.video = video;
        }

        @Override
        public byte getType() {
            return 3;
        }

        @Override
        public int getAdType() {
            return 5;
        }

        @Override
        public void show(Activity activity) {
            // setInteractionListener has to come before show on this API; the listener is whatever
            // setListener stored last, and may be null.
            api.setInteractionListener(listener, video);
            api.show(activity);
            markShown();
        }

        @Override
        public boolean isAvailable(boolean isTest) {
            // isTest is not consulted. Example: loaded at time t, the ad stays available while now
            // minus t is below ttExpireTimeMs and markShown has not run.
            return !hasShown() && System.currentTimeMillis() - getLoadTimeMs() < AdTimeouts.ttExpireTimeMs;
        }

        @Override
        public void onDataLoaded(AdDownloadListener downloadListener) {
        }

        @Override
        public String getPackageName() {
            return "com.tt.ad";
        }

        @Override
        public int getRequestCode() {
            return 8009;
        }

        @Override
        public void setListener(AdEventListener listener) {
            this.listener = listener;
        }
    }
}
