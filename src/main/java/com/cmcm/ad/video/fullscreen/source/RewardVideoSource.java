/*
 * Bridges a platform's reward video provider into the full-screen API. load asks the provider for
 * one ad and remembers the RewardAdBase from onAdLoaded. On onAdReady it wraps that ad in a
 * RewardVideoLogic, marks it cached and answers onLoaded, while provider failures pass through as
 * onError. RewardVideoLogic takes its type, source id and package from the reward ad and maps the
 * reward ad's events onto the full-screen listener. It is valid only while cached and while the
 * reward ad reports itself available.
 */
package com.cmcm.ad.video.fullscreen.source;

import android.app.Activity;

import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdInstance;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.api.AdSourceLoader;
import com.cmcm.ad.reward.source.model.RewardAdBase;
import com.cmcm.ad.video.fullscreen.api.FullScreenAdSource;
import com.cmcm.ad.video.fullscreen.api.FullScreenDownloadListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenLoadListener;
import com.cmcm.ad.video.fullscreen.logic.BaseFullScreenAdLogic;

/**
 * Full-screen videos loaded and shown through a platform's reward video provider, for the
 * platforms whose SDK the app uses for reward videos only. An ad is answered once it is ready.
 */
public class RewardVideoSource implements FullScreenAdSource {
    private final String placeId;
    private final AdSourceLoader provider;

    RewardVideoSource(String placeId, AdSourceLoader provider) {
        this.placeId = placeId;
        this.provider = provider;
    }

    @Override
    public void load(final int fetchCount, final FullScreenLoadListener listener) {
        // The provider is asked with fixed arguments; the caller's fetchCount is not passed to it
        // and only ends up on the logic.
        provider.load(false, 1, new AdLoadListener() {
            // Per-load holder: onAdReady needs the instance onAdLoaded gave, and the instance
            // passed to onAdReady itself is not used.
            private RewardAdBase ad;

            @Override
            public void onAdLoaded(AdInstance adInstance) {
                ad = (RewardAdBase) adInstance;
            }

            @Override
            public void onAdReady(AdInstance adInstance) {
                // If onAdReady arrives with no earlier onAdLoaded, nothing is answered and the
                // caller never hears back.
                if (ad != null) {
                    RewardVideoLogic logic = new RewardVideoLogic(fetchCount, ad);
                    // Marked cached at once, so isValid can pass as soon as the caller gets
                    // onLoaded.
                    logic.markCached();
                    listener.onLoaded(logic);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                listener.onError(errCode, errMsg);
            }
        });
    }

    /**
     * Inner class: its constructor reads the enclosing source's placeId.
     */
    class RewardVideoLogic extends BaseFullScreenAdLogic {
        private final RewardAdBase ad;

        RewardVideoLogic(int fetchCount, RewardAdBase ad) {
            super(placeId, ad.getAdId(), fetchCount);
            this.ad = ad;
        }

        @Override
        public byte getType() {
            return ad.getType();
        }

        @Override
        public int getAdSourceId() {
            return ad.getRequestCode();
        }

        @Override
        public String getSdkPackage() {
            return ad.getPackageName();
        }

        /**
         * Reward videos report no downloads.
         */
        @Override
        public void setDownloadListener(FullScreenDownloadListener listener) {
        }

        @Override
        public void setInteractionListener(final FullScreenInteractionListener listener) {
            // Replaces the reward ad's listener; onAdReward and onSkippedVideo are not called from
            // here.
            ad.setListener(new AdEventListener() {
                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdClick() {
                    listener.onAdClick();
                }

                @Override
                public void onVideoError(int code, String message) {
                    listener.onError(code, message);
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                }
            });
        }

        @Override
        public void show(Activity activity) {
            ad.show(activity);
            // release zeroes cachedAt right after show, so isValid is false from then on, and
            // FullScreenAdapter.show answers a second show with 10006.
            release();
        }

        @Override
        public boolean isValid(boolean isFetch) {
            // isFetch is handed to the reward ad as its own availability argument.
            return !isLoading() && ad.isAvailable(isFetch);
        }

        @Override
        public int getPriority() {
            return 5;
        }
    }
}
