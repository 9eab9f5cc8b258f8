/*
 * Connects a loaded TtFullScreenAd to the app's full-screen listeners and shows it.
 * setInteractionListener and setDownloadListener each take the SDK object out of the given AdData,
 * store it in the fields and register an SDK listener. That listener forwards every event to the
 * app listener unless the app listener is null. showAd ignores its data argument and shows the
 * stored object, so one of the two setters must run first with the ad. Until then, showAd does
 * nothing and getInteractionType returns 0.
 */
package com.cmcm.ad.third_ad.adapter;

import android.app.Activity;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTFullVideoObject;
import com.cmcm.ad.third_ad.adapter.nativead.FullScreenAdProvider;
import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenDownloadListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;

/**
 * 穿山甲的全屏广告的交互处理，下载处理
 *
 */

public class TtFullScreenProvider implements FullScreenAdProvider {

    private TTFullVideoObject fullVideoObject;

    private TtFullScreenAd adData;

    @Override
    public void setInteractionListener(final FullScreenInteractionListener listener, AdData data) {

        if (data == null) {
            return;
        }

        // When data is some other AdData type, the fields stay as they were, so an object stored
        // by an earlier call is used.
        if (data instanceof TtFullScreenAd) {
            adData = (TtFullScreenAd) data;
            fullVideoObject = adData.getFullVideoObject();
        }


        // Without an SDK object no listener is registered, and the app listener receives no
        // events.
        if (fullVideoObject == null) {
            return;
        }
        // SDK events map as follows: show goes to onAdShow, video bar click to onAdClick, close to
        // onAdClose, completion to onVideoComplete and skip to onSkippedVideo.
        fullVideoObject.setFullScreenVideoAdInteractionListener(new TTFullVideoObject.FullVideoVsInteractionListener() {
            @Override
            public void onShow() {
                //广告展示
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onVideoBarClick() {
                //广告的视频播放区域被点击
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onClose() {
                //广告关闭
                if (listener != null) {
                    listener.onAdClose();
                }
            }


            @Override
            public void onVideoComplete() {
                //广告播放完成
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                //广告播放跳过
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });
    }

    @Override
    public void setDownloadListener(final FullScreenDownloadListener listener, AdData data) {

        if (data == null) {
            return;
        }

        if (data instanceof TtFullScreenAd) {
            adData = (TtFullScreenAd) data;
            fullVideoObject = adData.getFullVideoObject();
        }

        if (fullVideoObject == null) {
            return;
        }
        // Each SDK download callback goes to the app listener's method of the same name with
        // unchanged arguments.
        fullVideoObject.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (listener != null) {
                    listener.onIdle();
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (listener != null) {
                    listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (listener != null) {
                    listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (listener != null) {
                    listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }
            }


            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (listener != null) {
                    listener.onDownloadFinished(totalBytes, fileName, appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (listener != null) {
                    listener.onInstalled(fileName, appName);
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, AdData data) {
        if (fullVideoObject != null) {
            fullVideoObject.showFullVideoVs(activity);
        }
    }


    @Override
    public int getInteractionType() {
        // Returns the SDK's raw interaction code, without the translation that TtFeedAd applies to
        // feed ads, or 0 when no object is stored.
        int interactionType = 0;
        if (fullVideoObject != null) {
            interactionType = fullVideoObject.getInteractionType();
        }
        return interactionType;
    }
}
