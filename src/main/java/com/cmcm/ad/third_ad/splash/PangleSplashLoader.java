/*
 * Loads a mediated splash ad with TTSplashAd and relays its load results and display events to a
 * SplashAdCallback. loadSplashAd first attaches the display listener, then builds a 1080 by 1920
 * AdSlot and a PangleNetworkRequestInfo from the app id and secret in AdConstants, and starts the
 * load with 5000 as its last argument. A successful load hands that same TTSplashAd to onAdLoaded,
 * and every event is dropped when the callback is null.
 */
package com.cmcm.ad.third_ad.splash;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.cmcm.ad.AdConstants;

/**
 * 穿山甲等聚合开屏广告加载器
 */

public class PangleSplashLoader {

    public void loadSplashAd(Activity context, String adSlotId, final SplashAdCallback callback) {
        // A new TTSplashAd is created on each call and the loader keeps no fields, so separate
        // calls share nothing.
        TTSplashAd ttSplashAd = new TTSplashAd(context, adSlotId);
        ttSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdSkip() {
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onAdDismiss() {
                if (callback != null) {
                    callback.onAdDismiss();
                }
            }
        });

        AdSlot adSlot = new AdSlot.Builder().setImageAdSize(1080, 1920).build();
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(AdConstants.AdConfig.getAppId(), AdConstants.AdSlotIds.getAdSecret());
        ttSplashAd.loadAd(adSlot, pangleNetworkRequestInfo, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // adError.message is logged before the callback check, so the log line appears
                // even with a null callback.
                Log.d("TTMSplashAdLoader", adError.message);
                if (callback != null) {
                    callback.onAdLoadFail(adError);
                }

            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (callback != null) {
                    callback.onAdLoaded(ttSplashAd);
                }

            }

            @Override
            public void onAdLoadTimeout() {
                if (callback != null) {
                    callback.onAdLoadTimeout();
                }
            }
        }, 5000);


    }
}
