/*
 * Callbacks for clicks, creative clicks and shows of a native ad, each passing the NativeAdData
 * involved.
 */
package com.cmcm.ad.third_ad.adapter.nativead;

import android.view.View;

/**
 * 信息流交互类
 */

public interface NativeAdInteractionListener {
    void onAdClicked(View view, NativeAdData nativeAdData);

    void onAdShow(NativeAdData nativeAdData);
    void onCreativeClick(View view, NativeAdData nativeAdData);
}
