/*
 * Adapts the SDK's TTRewardAd to AbstractRewardProvider as source type 6. doLoad runs on the
 * executor and waits for the SDK settings if TTAdsSdk reports them not loaded. loadAd then creates
 * a fresh TTRewardAd and requests it with an AdSlot built once and reused for later loads. Load
 * results go to the per-call AdLoadListener. Playback events are attached only when a TtAdWrapper
 * shows the ad and go to the listener field that any wrapper's setListener replaces.
 */
package com.cmcm.ad.reward.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.cmcm.ad.AdManager;
import com.cmcm.ad.thread.AdTimeouts;
import com.cmcm.ad.reward.api.AdDownloadListener;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.source.model.RewardAdBase;
import com.special.base.application.BaseApplication;

public class TtRewardAd extends AbstractRewardProvider {
    private String adId;
    /**
     * Shared event listener; the last setListener from any wrapper wins.
     */
    private AdEventListener listener;
    private Context mContext;
    private TTRewardAd rewardAd;
    /**
     * Cached after the first loadAd, after which createSlotBuilder returns it unchanged, so its
     * slot settings stay fixed for this provider.
     */
    private AdSlot.Builder slotBuilder;
    /**
     * Muted video option, created once and reused by every later slot.
     */
    private TTVideoOption videoOption;
    private String placement;

    class TtAdWrapper extends RewardAdBase {
        public TtAdWrapper(String slotId, String thirdId) {
            super(slotId, thirdId, 0);
        }

        @Override
        public byte getType() {
            return 6;
        }

        @Override
        public int getAdType() {
            return 5;
        }

        /**
         * Playback callbacks are registered at show time with the given activity; the ad is marked
         * shown even when no SDK ad exists.
         */
        @Override
        public void show(Activity activity) {
            if (TtRewardAd.this.rewardAd != null) {
                TtRewardAd.this.rewardAd.showRewardAd(activity, new TTRewardedAdListener() {
                    public void onRewardVerify(RewardItem rewardItem) {
                    }

                    public void onSkippedVideo() {
                    }

                    // Video errors are forwarded with fixed code 500 and an empty message.
                    public void onVideoError() {
                        if (TtRewardAd.this.listener != null) {
                            TtRewardAd.this.listener.onVideoError(500, "");
                        }
                    }

                    public void onVideoComplete() {
                        if (TtRewardAd.this.listener != null) {
                            TtRewardAd.this.listener.onVideoComplete();
                        }
                    }

                    public void onRewardedAdShow() {
                        if (TtRewardAd.this.listener != null) {
                            TtRewardAd.this.listener.onAdShow();
                        }
                    }

                    public void onRewardedAdClosed() {
                        if (TtRewardAd.this.listener != null) {
                            TtRewardAd.this.listener.onAdClose();
                        }
                    }

                    // Clicks are reported to AdManager with this source's id and code 8009 before
                    // the event listener is told.
                    public void onRewardClick() {
                        AdManager.getInstance().reportClick("com.tt.ad", TtRewardAd.this.adId, 8009);
                        if (TtRewardAd.this.listener != null) {
                            TtRewardAd.this.listener.onAdClick();
                        }
                    }
                });
            }
            markShown();
        }

        /**
         * A shown ad is never available; test mode also needs a recent fetch. With ttExpireTimeMs
         * of 1000, loaded 200 ms ago and fetched 1500 ms ago, the normal path returns true and the
         * test path false.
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
            return System.currentTimeMillis() - getLoadTimeMs() < AdTimeouts.ttExpireTimeMs;
        }

        private boolean isFresh() {
            return isCacheValid() && (System.currentTimeMillis() - getFetchTimeMs() < AdTimeouts.ttExpireTimeMs);
        }

        @Override
        public void onDataLoaded(AdDownloadListener downloadListener) {
        }

        @Override
        public String getPackageName() {
            return "com.tt.ms.ad";
        }

        @Override
        public int getRequestCode() {
            return 8009;
        }

        @Override
        public void setListener(AdEventListener listener) {
            TtRewardAd.this.listener = listener;
        }
    }

    public TtRewardAd(Context context, String slotId, String thirdId) {
        this.mContext = context;
        this.placement = slotId;
        this.adId = thirdId;
    }

    @Override
    public byte getType() {
        return 6;
    }

    @Override
    protected void doLoad(boolean isTest, int screenOrientation, final AdLoadListener loadListener) {
        // A null or empty adId fails with 10009 before the SDK is touched.
        if (TextUtils.isEmpty(this.adId)) {
            loadListener.onFailed(10009, "parameter id is empty in tian ma config");
            return;
        }
        // With settings already loaded the ad is requested now; otherwise the config callback
        // later runs loadAd with whatever adId holds at that time.
        if (TTAdsSdk.configLoadSuccess()) {
            loadAd(this.adId, loadListener);
        } else {
            TTAdsSdk.registerConfigCallback(new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    TtRewardAd.this.loadAd(TtRewardAd.this.adId, loadListener);
                }
            });
        }
    }

    /**
     * Returns the cached builder when present; otherwise ensures videoOption exists and makes a
     * builder with deep link support, style 1 and orientation 1, whatever screenOrientation the
     * load was given.
     */
    private AdSlot.Builder createSlotBuilder() {
        if (this.slotBuilder != null) {
            return this.slotBuilder;
        }
        if (this.videoOption == null) {
            this.videoOption = createVideoOption();
        }
        return new AdSlot.Builder().setTTVideoOption(this.videoOption).setSupportDeepLink(true).setAdStyleType(1).setOrientation(1);
    }

    private TTVideoOption createVideoOption() {
        if (this.videoOption != null) {
            return this.videoOption;
        }
        return new TTVideoOption.Builder().setMuted(true).build();
    }

    /**
     * Order matters: videoOption is set before createSlotBuilder so a new builder picks it up.
     * Each call replaces rewardAd, so wrappers from earlier loads act on the newest ad.
     */
    private void loadAd(String adId, final AdLoadListener loadListener) {
        this.rewardAd = new TTRewardAd(BaseApplication.getContext(), adId);
        this.videoOption = createVideoOption();
        this.slotBuilder = createSlotBuilder();
        this.rewardAd.loadRewardAd(this.slotBuilder.build(), new TTRewardedAdLoadCallback() {
            public void onRewardVideoLoadFail(AdError adError) {
                if (loadListener != null) {
                    loadListener.onFailed(adError.code, adError.message);
                }
            }

            // The wrapper is sent on load; readiness follows separately from onRewardVideoCached
            // and carries null.
            public void onRewardVideoAdLoad() {
                if (loadListener != null) {
                    loadListener.onAdLoaded(new TtAdWrapper(TtRewardAd.this.placement, TtRewardAd.this.adId));
                }
            }

            public void onRewardVideoCached() {
                if (loadListener != null) {
                    loadListener.onAdReady(null);
                }
            }
        });
    }
}
