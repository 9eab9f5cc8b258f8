package com.cmcm.ad.third_ad.adapter.nativead;

import java.util.List;

/**
 * The feed ads a request gave, or why it gave none.
 */
public interface FeedAdListener {
    void onError(int code, String message);

    void onAdsLoaded(List<NativeAdData> ads);
}
