/*
 * Drives a loaded reward video: it unwraps the SDK object from a RewardVideoWrapper, relays its
 * playback, reward and download events to the app's listeners, and shows it.
 * setInteractionListener must run first because it is the only method that stores rdVideoObject;
 * until then setDownloadListener, show and getInteractionType do nothing or return 0. Both fields
 * are shared state that each setInteractionListener call replaces, so later calls act on the most
 * recently given ad.
 */
package com.cmcm.ad.third_ad.adapter;

import android.app.Activity;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.cmcm.ad.reward.api.AdDownloadListener;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdInstance;
import com.cmcm.ad.reward.video.api.RewardVideoApi;

public class TtRewardVideoProvider implements RewardVideoApi {
    private RewardVideoWrapper rewardAd;
    private TTRdVideoObject rdVideoObject;

    /**
     * Synchronized on this provider, so two threads cannot interleave the field updates here; the
     * other methods are not synchronized.
     */
    @Override
    public synchronized void setInteractionListener(final AdEventListener listener,
                                                    AdInstance rewardAdData) {
        // An argument that is not a RewardVideoWrapper leaves rewardAd as it was, so the
        // previously stored wrapper is used again.
        if (rewardAdData instanceof RewardVideoWrapper) {
            rewardAd = (RewardVideoWrapper) rewardAdData;
        }
        rdVideoObject = rewardAd.getRdVideoObject();
        rdVideoObject.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
            @Override
            public void onShow() {
                // Each SDK event goes to the matching AdEventListener method; with a null listener
                // this object is still installed and all events are dropped.
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onVideoBarClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (listener != null) {
                    // The SDK passes no detail for a video error, so a fixed code 10008 and
                    // message are sent.
                    listener.onVideoError(10008, "video file download failure");
                }
            }

            /**
             * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量,rewardName：奖励名称
             */
            @Override
            public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                   int errorCode, String errorMsg) {
                // The SDK's errorCode and errorMsg are dropped; only the verify flag, amount and
                // reward name reach the listener.
                if (listener != null) {
                    listener.onRdVerify(rewardVerify, rewardAmount, rewardName);
                }
            }

            // Skipping is not forwarded, so the listener gets no call for it.
            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * rewardAdData is not read; the download listener goes onto whatever rdVideoObject
     * setInteractionListener stored last, and nothing is attached before that.
     */
    @Override
    public void setDownloadListener(final AdDownloadListener downloadListener, AdInstance rewardAdData) {
        if (rdVideoObject == null) {
            return;
        }
        // Each call replaces the SDK download listener. If downloadListener is null, the listener
        // stays installed but drops every event.
        rdVideoObject.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (downloadListener != null) {
                    downloadListener.onIdle();
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                if (downloadListener != null) {
                    downloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                if (downloadListener != null) {
                    downloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                if (downloadListener != null) {
                    downloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (downloadListener != null) {
                    downloadListener.onDownloadFinished(totalBytes, fileName, appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (downloadListener != null) {
                    downloadListener.onInstalled(fileName, appName);
                }
            }
        });
    }

    /**
     * The SDK shows the stored video from the given activity; before setInteractionListener has
     * run this does nothing.
     */
    @Override
    public void show(Activity activity) {
        if (rdVideoObject == null) {
            return;
        }
        rdVideoObject.showRdVideoVr(activity);
    }

    @Override
    public int getInteractionType() {
        // Returns 0 when no object is stored, otherwise the SDK's value unchanged.
        if (rdVideoObject == null) {
            return 0;
        }
        return rdVideoObject.getInteractionType();
    }

}
