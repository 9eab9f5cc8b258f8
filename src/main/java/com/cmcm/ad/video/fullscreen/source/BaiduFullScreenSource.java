package com.cmcm.ad.video.fullscreen.source;

import android.content.Context;

import com.cmcm.ad.reward.provider.BaiduRewardAd;

/**
 * Baidu full-screen videos, through its reward video provider.
 */
public class BaiduFullScreenSource extends RewardVideoSource {
    public BaiduFullScreenSource(Context context, String placeId, String adId) {
        super(placeId, new BaiduRewardAd(context, placeId, adId));
    }
}
