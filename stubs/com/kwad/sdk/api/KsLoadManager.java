package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's loader (see README): a position id above 0 gets one
 * placeholder reward video, any other has no ad (onError, code 40003). Callbacks come on the main
 * thread.
 */
public class KsLoadManager {

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRequestResult(int adNumber);
    }
}
