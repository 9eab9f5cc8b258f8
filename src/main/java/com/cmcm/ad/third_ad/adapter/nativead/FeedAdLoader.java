package com.cmcm.ad.third_ad.adapter.nativead;

import android.content.Context;

/**
 * Loads feed ads: loadAds sets the position ("section_adSection") and count, requestFeedAds asks.
 */
public interface FeedAdLoader {
    void loadAds(Context context, String posId, int adCount);

    void requestFeedAds(FeedAdListener feedAdListener);
}
