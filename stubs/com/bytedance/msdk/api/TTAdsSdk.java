package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TT mediation SDK's entry point (see README): ad services are not rebuilt here.
 * Its config counts as loaded once the first config callback has been answered, on the main
 * thread.
 */
public class TTAdsSdk {
    private static boolean configLoaded;

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            callback.configLoad();
        });
    }

    /** Real ad unit ids are numbers; the stand-in has an ad for any such id and none for others. */
    public static boolean hasAd(String adUnitId) {
        return adUnitId != null && adUnitId.matches("\\d+");
    }
}
