/*
 * Full-screen ad logic tied to one loaded AdData, using a provider from AdSdkFactory to show it
 * and relay its events. The listener setters wrap the caller's listeners in null-checking
 * forwarders and register them with the provider against the stored ad. show displays the ad and
 * then calls release. Validity compares the base class's cache and fetch timestamps against
 * AdTimeouts.cacheWindowMs and returns false while loading. Priority is derived from the
 * provider's interaction type.
 */
package com.cmcm.ad.video.fullscreen.logic;

import android.app.Activity;

import com.cmcm.ad.third_ad.adapter.AdSdkFactory;
import com.cmcm.ad.third_ad.adapter.nativead.FullScreenAdProvider;
import com.cmcm.ad.thread.AdTimeouts;
import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenDownloadListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;

/**
 * 穿山甲 全屏视频 逻辑
 */
public class TtFullScreenAdLogic extends BaseFullScreenAdLogic {
    private FullScreenAdProvider thirdAd;
    private AdData fullScreenAd;

    /**
     * Every later use of the provider checks it for null first.
     */
    public TtFullScreenAdLogic(String placeId, String codeId, int fetchCount, AdData ad) {
        super(placeId, codeId, fetchCount);
        fullScreenAd = ad;
        thirdAd = AdSdkFactory.createFullScreenProvider();
    }

    @Override
    public byte getType() {
        return 3;
    }

    @Override
    public int getAdSourceId() {
        return 8009;
    }

    @Override
    public String getSdkPackage() {
        return "com.tt.ad";
    }


    @Override
    public void setDownloadListener(final FullScreenDownloadListener listener) {
        // Without a provider the listener is never registered, so the caller receives no download
        // events.
        if (thirdAd == null) {
            return;
        }
        // Registered against fullScreenAd, so events relate to the ad this logic was built with.
        thirdAd.setDownloadListener(new FullScreenDownloadListener() {
            @Override
            public void onIdle() {
                if (listener != null) {
                    listener.onIdle();
                }
            }

            @Override
            public void onDownloadActive(long size, long percent, String fileName, String appName) {
                if (listener != null) {
                    listener.onDownloadActive(size, percent, fileName, appName);
                }
            }

            @Override
            public void onDownloadPaused(long size, long percent, String fileName, String appName) {
                if (listener != null) {
                    listener.onDownloadPaused(size, percent, fileName, appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (listener != null) {
                    listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFinished(long size, String fileName, String appName) {
                if (listener != null) {
                    listener.onDownloadFinished(size, fileName, appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (listener != null) {
                    listener.onInstalled(fileName, appName);
                }
            }
        }, fullScreenAd);
    }

    @Override
    public void setInteractionListener(final FullScreenInteractionListener listener) {
        // Same guard as for downloads: no provider means no interaction callbacks.
        if (thirdAd == null) {
            return;
        }
        thirdAd.setInteractionListener(new FullScreenInteractionListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdReward() {
                if (listener != null) {
                    listener.onAdReward();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        }, fullScreenAd);

    }

    @Override
    public void show(Activity activity) {
        if (thirdAd != null) {
            // With no provider nothing is displayed, yet release still runs.
            thirdAd.showAd(activity, fullScreenAd);
        }
        release();
    }

    @Override
    public boolean isValid(boolean isFetch) {
        // While loading, the ad counts as invalid whatever its timestamps are.
        if (isLoading()) {
            return false;
        }
        if (isFetch) {
            // Fetch validity also needs fetchedAt inside the window. Example: cached 10 min ago
            // and fetched 40 min ago gives 10<30 true and 40<30 false, so the result is false for
            // a fetch check and true otherwise.
            return isFreshForFetch();
        } else {
            return isCachedFresh();
        }
    }

    private boolean isCachedFresh() {
        // A null ad is never fresh; the comparison is strict, so an ad cached exactly 30 minutes
        // ago is stale.
        return fullScreenAd != null
                && System.currentTimeMillis() - this.getCachedAt() < AdTimeouts.cacheWindowMs;
    }

    private boolean isFreshForFetch() {
        return isCachedFresh() && System.currentTimeMillis() - this.getFetchedAt() < AdTimeouts.cacheWindowMs;
    }

    @Override
    public int getPriority() {
        // No provider gives 5, the same value as an unknown interaction type.
        if (thirdAd == null) {
            return 5;
        }
        // 按三方广告等级映射优先级
        switch (thirdAd.getInteractionType()) {
            // Interaction type 2 maps to 3, type 3 to 2 and type 4 to 1; any other type falls
            // through to 5.
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return 5;
        }
    }
}
