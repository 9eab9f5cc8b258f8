/*
 * Loads a reward video ad for one slot id and reports the outcome through an AdLoadListener.
 * request gets a TTVfManager from TtFeedLoader, builds a VfSlot, creates a TTVfNative and starts
 * loadRdVideoVr. The SDK listener turns an error into onFailed, a loaded TTRdVideoObject into
 * onAdLoaded with a RewardVideoWrapper, and the cached event into onAdReady. Each request replaces
 * the TTVfNative kept in the field.
 */
package com.cmcm.ad.third_ad.adapter;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.config.JuheSwitch;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.api.AdRequester;
import com.special.base.application.BaseApplication;

/**
 * 激励视频加载
 */

public class RewardVideoLoader implements AdRequester {
    private TTVfNative vfNative;
    /**
     * The screenOrientation value that selects orientation 2; any other value requests orientation 1.
     */
    private int landscapeOrientation = 2;

    /**
     * 请求激励视频
     *
     * @param screenOrientation 激励视频的横竖屏控制方向
     * @param adSlotId          广告位id
     * @param onAdLoadListener  回调接口
     */
    @Override
    public void request(boolean isTest, int screenOrientation, String adSlotId,
                        final AdLoadListener onAdLoadListener) {
        TTVfManager manager = null;
        if (JuheSwitch.isEnabled()) {
            manager = TtFeedLoader.getVfManagerOrInit();
        }
        // The manager is looked up only when JuheSwitch.isEnabled() is true, so with the switch
        // off, or with no manager returned, request ends here and no listener method is ever
        // called.
        if (manager == null) {
            return;
        }
        // Example: screenOrientation 2 gives orientation 2, while 0, 1 or any other value gives 1.
        int orientation = (screenOrientation == landscapeOrientation) ? 2 : 1;
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(adSlotId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        vfNative = manager.createVfNative(BaseApplication.getAppContext());
        vfNative.loadRdVideoVr(vfSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int errCode, String errMessage) {
                if (onAdLoadListener != null) {
                    onAdLoadListener.onFailed(errCode, errMessage);
                }
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {
                if (ad == null) {
                    // A null ad is reported as a failure with code 10001 and a fixed message
                    // instead of being wrapped.
                    onAdLoadListener.onFailed(10001, "IRewardVideoAd is null");
                } else {
                    if (onAdLoadListener != null) {
                        onAdLoadListener.onAdLoaded(new RewardVideoWrapper(ad));
                    }
                }
            }

            @Override
            public void onRdVideoCached() {
                if (onAdLoadListener != null) {
                    // The cached event passes null to onAdReady, so the ad itself reaches the
                    // listener only through onAdLoaded.
                    onAdLoadListener.onAdReady(null);
                }
            }
        });
    }

}
