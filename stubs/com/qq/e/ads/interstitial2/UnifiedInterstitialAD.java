package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's interstitial (see README): ad services are not rebuilt here. A
 * position id that is empty or not a number has no ad (onNoAD, code 5004); any other receives a
 * placeholder, which, shown, reports opened, exposure and closed. Callbacks come on the main
 * thread.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || !posId.matches("\\d+")) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show(Activity activity) {
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }
}
