/*
 * Requests one full-screen video ad from the SDK and reports it through FullScreenLoadListener,
 * wrapped in TtFullScreenAd. It uses the shared SDK manager from TtFeedLoader, but only while
 * JuheSwitch is enabled. Otherwise, or when no manager is available, it returns without any
 * callback.
 */
package com.cmcm.ad.third_ad.adapter;

import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.config.JuheSwitch;
import com.cmcm.ad.interfaces.FullScreenAdLoader;
import com.cmcm.ad.video.fullscreen.api.FullScreenLoadListener;
import com.special.base.application.BaseApplication;

/**
 * 穿山甲含有视频的全屏广告加载器
 */

public class TtFullScreenLoader implements FullScreenAdLoader {


    private TTVfNative vfNative;
    private int orientation = 2;

    /**
     * Reported through the listener's onError when the SDK signals success but passes a null ad.
     */
    int errorCode = 10001;
    String errorMessage = "IFullScreenVideoAd is null";


    @Override
    public void loadFullScreenAd(final boolean isTemplateAd, final int mAdOrientation, String sectionId, final FullScreenLoadListener mListener) {

        TTVfManager vfManager = null;

        if (JuheSwitch.isEnabled()) {
            vfManager = TtFeedLoader.getVfManagerOrInit();
        }

        if (vfManager == null) {
            return;
        }

        int adOrientation = 1;

        // Only a requested orientation of 2 is passed on as 2. Any other value, such as 1 or 0,
        // becomes 1.
        if (mAdOrientation == orientation) {
            adOrientation = 2;
        }

        VfSlot slot = new VfSlot.Builder()
                .setCodeId(sectionId)//广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(adOrientation)
                .build();


        // A new native loader is created on every call and replaces the one kept in the field.
        vfNative = vfManager.createVfNative(BaseApplication.getContext());
        if (vfNative != null) {
            vfNative.loadFullVideoVs(slot, new TTVfNative.FullScreenVideoAdListener() {

                /**
                 * 加载失败回调
                 */
                @Override
                public void onError(int code, String message) {
                    if (mListener != null) {
                        mListener.onError(code, message);
                    }
                }

                /**
                 * 视频数据拉取成功回调
                 */
                @Override
                public void onFullVideoVsLoad(TTFullVideoObject ad) {

                    if (ad == null) {
                        // Calls this callback's own onError, so a null ad reaches the listener as
                        // code 10001 with the fixed message.
                        onError(errorCode, errorMessage);
                    } else if (mListener != null) {
                        mListener.onLoaded(new TtFullScreenAd(ad));
                    }

                }

                /**
                 * 视频缓存完成回调
                 */
                @Override
                public void onFullVideoCached() {
                    if (mListener != null) {
                        // The cached callback carries null, so listeners must keep the ad received
                        // through onLoaded.
                        mListener.onPreloaded(null);
                    }
                }

            });
        }
    }
}
