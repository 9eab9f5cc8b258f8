package com.cmcm.ad.third_ad.adapter.nativead;

import android.view.View;

/**
 * 信息流交互类
 */

public interface NativeAdInteractionListener {
    /**
     * Every callback passes the ad, so one listener can serve several ads.
     */
    void onAdViewBound(View view, NativeAdData nativeAdData);

    void onAdClicked(NativeAdData nativeAdData);
    void onAdShown(View view, NativeAdData nativeAdData);
}
