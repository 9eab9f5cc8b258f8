/*
 * Loads an interstitial through the library's UnifiedInterstitialAD, running on the executor
 * inherited from AbstractAdSource. doLoad checks the position id and activity, builds a new ad
 * object stored in interstitialAd and calls loadAD; receipt is reported as a fresh
 * GdtInterstitialAd and failure as an error with the library's code and message. The inner
 * GdtInterstitialAd shares this source's state: show displays the interstitialAd field and
 * setInteractionListener sets showCallback, which the library listener reads for display events. A
 * later doLoad replaces interstitialAd, so an older GdtInterstitialAd shows the newer object.
 */
package com.cmcm.ad.manager.source;

import android.app.Activity;
import android.text.TextUtils;

import com.cmcm.ad.manager.AdConfig;
import com.cmcm.ad.manager.adapter.BaseInterstitialAd;
import com.cmcm.ad.manager.callback.AdLoadCallback;
import com.cmcm.ad.manager.callback.InterstitialAdShowListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.special.utils.DebugLog;

public class GdtAdSource extends AbstractAdSource {

    private String placeId;
    private String positionId;

    private Activity activity;

    private UnifiedInterstitialAD interstitialAd;

    private InterstitialAdShowListener showCallback;

    public GdtAdSource(Activity activity, String placeId, String positionId) {
        this.activity = activity;
        this.placeId = placeId;
        this.positionId = parsePositionId(positionId);
    }

    /**
     * Takes the second underscore-separated piece when an underscore is present, so "x_123"
     * becomes "123" and "a_123_b" also gives "123"; null or underscore-free ids return unchanged.
     */
    private String parsePositionId(String id) {
        if (id != null && id.contains("_")) {
            id = id.split("_")[1];
        }
        DebugLog.e("parameterId:" + id);
        return id;
    }

    @Override
    protected void doLoad(boolean isPreload, final AdLoadCallback callback) {
        // Both checks report through callback without a null check, so callback must be non-null
        // on these paths.
        if (TextUtils.isEmpty(positionId)) {
            callback.onError(10009, "parameter id is empty in tian ma config");
            return;
        }

        if (activity == null) {
            callback.onError(10015, "load activity is null");
            return;
        }

        interstitialAd = new UnifiedInterstitialAD(activity, positionId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                DebugLog.e("GDT onADReceive");

                if (callback != null) {
                    // The wrapper carries no ad reference; it reaches the loaded ad through the
                    // enclosing interstitialAd field.
                    callback.onAdLoaded(new GdtInterstitialAd(placeId, positionId));
                }
            }

            @Override
            public void onVideoCached() {
                DebugLog.e("GDT onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                DebugLog.e("GDT onNoAD");
                if (callback != null) {
                    callback.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            // Display events are dropped while showCallback is null, that is before
            // setInteractionListener has been called.
            @Override
            public void onADOpened() {
                DebugLog.e("GDT onADOpened");
                if (showCallback != null) {
                    showCallback.onAdOpened();
                }
            }

            @Override
            public void onADExposure() {
                // Exposure, not opening, is what the show listener receives as onAdShow.
                DebugLog.e("GDT onADExposure");
                if (showCallback != null) {
                    showCallback.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                DebugLog.e("GDT onADClicked");
                if (showCallback != null) {
                    showCallback.onAdClick();
                }
            }

            @Override
            public void onADLeftApplication() {
                DebugLog.e("GDT onADLeftApplication");
                if (showCallback != null) {
                    showCallback.onAdLeftApplication();
                }
            }

            @Override
            public void onADClosed() {
                DebugLog.e("GDT onADClosed");
                if (showCallback != null) {
                    showCallback.onAdClose();
                }
            }
        });

        // Starts the request; results arrive only through the listener above.
        interstitialAd.loadAD();
    }

    class GdtInterstitialAd extends BaseInterstitialAd {

        public GdtInterstitialAd(String placeId, String positionId) {
            super(placeId, positionId);
        }

        @Override
        public void show(Activity activity) {
            // The ad is marked shown even when interstitialAd is null, so isValid then returns
            // false.
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
            markShowed();
        }

        @Override
        public boolean isValid(boolean isShowing) {
            // Same rule as the other adapter: invalid once shown, otherwise valid only while
            // younger than AdConfig.EXPIRE_TIME.
            if (isShowed()) {
                return false;
            }
            if (System.currentTimeMillis() - getLoadTime() < AdConfig.EXPIRE_TIME) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void setInteractionListener(InterstitialAdShowListener listener) {
            showCallback = listener;
        }

        @Override
        public byte getSourceType() {
            return 2;
        }

        @Override
        public String getPackageName() {
            return "com.gdt.ad";
        }

        @Override
        public int getAdTypeId() {
            return 500;
        }
    }
}
