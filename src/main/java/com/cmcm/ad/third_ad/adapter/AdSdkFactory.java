/*
 * Hands out the concrete adapters for one third-party ad SDK behind the app's own loader and
 * provider interfaces, so callers depend only on those interfaces. Every factory method builds a
 * fresh object on each call and keeps no state. The version string is a fixed literal and is not
 * queried from the SDK.
 */
package com.cmcm.ad.third_ad.adapter;

import com.cmcm.ad.interfaces.FullScreenAdLoader;
import com.cmcm.ad.reward.api.AdRequester;
import com.cmcm.ad.reward.video.api.RewardVideoApi;
import com.cmcm.ad.third_ad.adapter.nativead.FeedAdLoader;
import com.cmcm.ad.third_ad.adapter.nativead.FullScreenAdProvider;

/**
 * 广告sdk工厂类
 */
public final class AdSdkFactory {

    /**
     * 获取穿山甲sdk版本
     *
     * @return 穿山甲sdk 版本
     */
    public static synchronized String getSdkVersion() {

        return "3.2.5.1";
    }

    /**
     * 创建穿山甲信息流的requester
     *
     * @return 穿山甲信息流的接口
     */
    public static synchronized FeedAdLoader createFeedLoader() {

        return new TtFeedLoader();
    }

    /**
     * Rewarded-video loading and rewarded-video display come from two separate objects, and
     * full-screen ads are split the same way.
     */
    public static synchronized AdRequester createRewardVideoLoader() {

        return new RewardVideoLoader();
    }

    public static synchronized FullScreenAdLoader createFullScreenLoader() {
        return new TtFullScreenLoader();
    }

    public static synchronized FullScreenAdProvider createFullScreenProvider() {
        return new TtFullScreenProvider();
    }


    public static synchronized RewardVideoApi createRewardVideoProvider() {
        return new TtRewardVideoProvider();
    }
}
