/*
 * Loads one express interstitial from the ad SDK on the executor from AbstractAdSource, using a
 * native loader created from TtFeedLoader's manager with the application context. Success wraps
 * the first returned object in a TtInterstitialAd; SDK errors and empty results go to the callback
 * as errors.
 */
package com.cmcm.ad.manager.source;

import android.app.Activity;
import android.text.TextUtils;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.cmcm.ad.manager.adapter.TtInterstitialAd;
import com.cmcm.ad.manager.callback.AdLoadCallback;
import com.cmcm.ad.third_ad.adapter.TtFeedLoader;
import com.special.base.application.BaseApplication;

import java.util.List;

public class TtAdSource extends AbstractAdSource {

    private String placeId;
    private String positionId;

    private Activity activity;

    public TtAdSource(Activity activity, String placeId, String positionId) {
        this.activity = activity;
        this.placeId = placeId;
        this.positionId = positionId;
    }

    @Override
    protected void doLoad(boolean isPreload, final AdLoadCallback callback) {
        // callback must be non-null here, since this error call has no null check.
        if (TextUtils.isEmpty(positionId)) {
            callback.onError(10009, "parameter id is empty in tian ma config");
            return;
        }

        TTVfNative ttVfNative = TtFeedLoader.getVfManagerOrInit().createVfNative(BaseApplication.getAppContext());

        // Requests a single ad with deep link support and an express view size of 270 by 405.
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(270, 405)
                .build();

        ttVfNative.loadItExpressVi(vfSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                // A null or empty list counts as a failure even though the SDK reported success.
                if (list == null || list.size() == 0) {
                    if (callback != null) {
                        callback.onError(10001, "IInterstitialAd is null");
                    }
                    return;
                }

                if (callback != null) {
                    // Only the first object is wrapped; any further ones are ignored.
                    callback.onAdLoaded(new TtInterstitialAd(placeId, positionId, list.get(0)));
                }
            }
        });
    }
}
