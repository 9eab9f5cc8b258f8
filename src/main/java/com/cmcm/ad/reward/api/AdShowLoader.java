package com.cmcm.ad.reward.api;

import android.app.Activity;

public interface AdShowLoader {
    void load(String str, int retryTimes, AdLoadListener listener);

    /**
     * isFresh selects the stricter, test-mode availability check.
     */
    boolean isAvailable(String str, boolean isFresh);

    void preload(String str, int orientation, AdLoadListener listener);

    void show(Activity activity, AdInstance adInstance, AdEventListener adEventListener);
}
