package com.cmcm.ad.video.fullscreen.source;

import android.content.Context;

import com.cmcm.ad.reward.provider.KsRewardAd;

/**
 * Kuaishou full-screen videos, through its reward video provider.
 */
public class KsFullScreenSource extends RewardVideoSource {
    public KsFullScreenSource(Context context, String placeId, String adId) {
        super(placeId, new KsRewardAd(context, placeId, adId));
    }
}
