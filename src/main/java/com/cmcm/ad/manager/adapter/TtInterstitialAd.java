/*
 * Adapts one express interstitial object from the ad SDK to the BaseInterstitialAd contract.
 * Display happens in two steps: show records the activity, marks the ad shown and asks the object
 * to render, and the render-success callback installed by setInteractionListener then displays it
 * in that activity. setInteractionListener must therefore run before show, or the rendered ad is
 * never displayed; SDK dismiss, click, show and render-failure events become close, click, show
 * and error calls on the given listener.
 */
package com.cmcm.ad.manager.adapter;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.cmcm.ad.manager.AdConfig;
import com.cmcm.ad.manager.callback.InterstitialAdShowListener;
import com.special.utils.DebugLog;

public class TtInterstitialAd extends BaseInterstitialAd {

    /**
     * Set only by show and read when rendering succeeds.
     */
    private Activity activity;

    private TTNtExpressObject expressObject;

    public TtInterstitialAd(String placeId, String positionId, TTNtExpressObject object) {
        super(placeId, positionId);
        this.expressObject = object;
    }

    @Override
    public byte getSourceType() {
        return 3;
    }

    @Override
    public void setInteractionListener(final InterstitialAdShowListener listener) {
        DebugLog.e("TT setInteractionListener");
        if (expressObject != null) {
            expressObject.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onClicked(View view, int type) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onShow(View view, int type) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (listener != null) {
                        // The SDK passes the message before the code; the listener takes the code
                        // first.
                        listener.onAdError(code, msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    DebugLog.e("TT onRenderSuccess  showActivity:" + activity + "  isInterstitialAdShowed():" + isShowed());

                    // The ad is marked as shown before rendering starts
                    if (isShowed() && activity != null) {
                        // Both conditions are set by show, so a render that completes without show
                        // having been called displays nothing.
                        expressObject.showInteractionExpressAd(activity);
                    }
                }
            });
        }
    }

    @Override
    public String getPackageName() {
        return "com.tt.ad";
    }

    @Override
    public int getAdTypeId() {
        return 8009;
    }

    @Override
    public void show(Activity activity) {
        this.activity = activity;

        DebugLog.e("TT showInterstitialAd");
        markShowed();
        if (expressObject != null) {
            expressObject.render();
        }
    }

    @Override
    public boolean isValid(boolean isShowing) {
        // Valid only while unshown and younger than AdConfig.EXPIRE_TIME since getLoadTime(); an
        // ad checked exactly EXPIRE_TIME milliseconds after loading is already invalid because the
        // comparison is strict.
        if (isShowed()) {
            return false;
        }
        if (System.currentTimeMillis() - getLoadTime() < AdConfig.EXPIRE_TIME) {
            return true;
        } else {
            return false;
        }
    }
}
