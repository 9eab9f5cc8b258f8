/*
 * Loads a splash ad for a slot through the SDK and forwards each SDK event to the single
 * SplashCallback held by a shared instance. Every callback reads the listener field when its event
 * fires, so setListener should be called before loadSplashAd, and a null listener silently drops
 * events. loadSplashAd creates a TTVfNative, reports onLoadError if it is null, builds a VfSlot
 * sized to the device screen and calls loadSphVs. A loaded ad gets an interaction listener for
 * clicks, shows, skips and time-over, then its view goes to onViewReady; a null ad gives onNoAd.
 */
package com.cmcm.ad.third_ad.adapter;

import android.view.View;

import androidx.annotation.MainThread;

import com.bykv.vk.openvk.TTSphObject;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.special.base.application.BaseApplication;
import com.special.utils.DeviceUtils;
import com.special.utils.LogUtils;

public class SplashAdLoader {
    private final static String TAG = "k";
    /**
     * Created on the first getInstance call and shared by every caller, so setListener from one
     * caller replaces the listener for all of them.
     */
    private static SplashAdLoader instance;
    private SplashCallback listener = null;

    public static SplashAdLoader getInstance() {
        if (instance == null) {
            instance = new SplashAdLoader();
        }
        return instance;

    }

    public void setListener(SplashCallback listener) {
        this.listener = listener;
    }

    public SplashCallback getListener() {
        return listener;
    }


    public void loadSplashAd(int tolerateTime, String adSlotId) {
        TTVfManager manager = TtFeedLoader.getVfManagerOrInit();
        TTVfNative ttAdNative = manager.createVfNative(BaseApplication.getAppContext());
        LogUtils.d("Splash", "开始加载头条开屏 ttAdNative:" + ttAdNative);
        if (ttAdNative == null) {
            if (listener != null) {
                listener.onLoadError();
            }
            return;
        }
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(adSlotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DeviceUtils.getScreenWidth(BaseApplication.getAppContext()),
                        DeviceUtils.getScreenHeight(BaseApplication.getAppContext()))
                .build();

        // tolerateTime is handed unchanged to loadSphVs as its last argument.
        ttAdNative.loadSphVs(vfSlot, new TTVfNative.SphVfListener() {
            @MainThread
            @Override
            public void onError(int errCode, String errMessage) {
                if (listener != null) {
                    listener.onError(errCode);
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                if (listener != null) {
                    listener.onTimeout();
                }
            }

            @MainThread
            @Override
            public void onSphVsLoad(TTSphObject ad) {
                if (ad == null) {
                    if (listener != null) {
                        listener.onNoAd();
                    }
                    return;
                }
                ad.setSplashInteractionListener(new TTSphObject.VfInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                        if (listener != null) {
                            // onClicked and onShow receive the adSlotId captured from
                            // loadSplashAd, not a value from the SDK, although SplashCallback
                            // names that parameter adSource.
                            listener.onClicked(adSlotId);
                        }
                    }

                    @Override
                    public void onShow(View view, int type) {
                        if (listener != null) {
                            listener.onShow(adSlotId);
                        }
                    }

                    @Override
                    public void onSkip() {
                        if (listener != null) {
                            listener.onSkip();
                        }
                    }

                    @Override
                    public void onTimeOver() {
                        if (listener != null) {
                            listener.onTimeOver();
                        }
                    }
                });

                View splashView = ad.getSplashView();
                if (listener != null) {
                    listener.onViewReady(splashView);
                }
            }
        }, tolerateTime);
    }
}
